/*
 * Static input checks for forms, each returning false, 0 or an empty string on null instead of
 * throwing. Most are single regex matches. The ID checks add a weighted checksum in which the
 * first letter becomes a two-digit code, its index in LETTERS plus 10, which letterSum splits into
 * tens and units. isAddress and isFullWidth build on deleteSpaceString, isSpecialSymbols and
 * byteLength.
 */
package tool.common.jtool;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 描述 : 輸入格式檢核工具 (身分證、居留證、電話、手機、信箱、地址、密碼)
 */
public class ValidateUtil {

    // 身分證/居留證字首字母代碼 A=10 ... Z=33 (I=34, O=35, W=32, X=30, Y=31, Z=33)
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

    /**
     * The local part allows letters, digits and ._%+-, followed by a domain with at least one dot
     * and an ending of two or more letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    // 手機: 09xx-xxxxxx (連字號可省略)
    private static final Pattern MOBILE = Pattern.compile("^09\\d{2}-?\\d{6}$");
    // 市話: 區碼(0開頭 2~3 碼)-號碼(6~8 碼)[-分機(1~7 碼)]
    private static final Pattern TOWN_AREA_PHONE = Pattern.compile("^0\\d{1,2}-\\d{6,8}(-\\d{1,7})?$");

    /** 字數以位元組計: ASCII 算 1，其他 (中文、全形) 算 2。null 為 0。 */
    public static int byteLength(String s) {
        if (s == null) return 0;
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            // Counts per UTF-16 unit, so a character outside the Basic Multilingual Plane, stored
            // as two surrogate units, counts as 4.
            len += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return len;
    }

    /** 去除所有空白 (含全形空白)。 */
    public static String deleteSpaceString(String s) {
        if (s == null) return "";
        // \s matches ASCII whitespace only, so the ideographic space U+3000 is listed separately.
        return s.replaceAll("[\\s\u3000]", "");
    }

    /** 地址: 非空白且不含空白字元及特殊符號 (連字號除外)。 */
    public static boolean isAddress(String s) {
        // Any whitespace rejects the address; comparing the string with its stripped copy is how
        // whitespace is detected.
        if (TextUtils.isEmpty(s) || !s.equals(deleteSpaceString(s))) return false;
        // Both ASCII and fullwidth hyphens are removed before the symbol check, so "12-3號" passes.
        return !isSpecialSymbols(s.replace("-", "").replace("\uff0d", ""));
    }

    /** 含任一全形字元 (全形空白或 U+FF01~U+FF5E)。 */
    public static boolean isAnyFullChar(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\u3000' || (c >= '\uff01' && c <= '\uff5e')) return true;
        }
        return false;
    }

    /** 含任一雙位元組字元 (非 ASCII)。 */
    public static boolean isFullWidth(String s) {
        return s != null && byteLength(s) != s.length();
    }

    /** 台灣身分證字號: 字母 + 1/2 + 8 碼數字，且檢查碼正確。 */
    public static boolean isCardId(String s) {
        // The uppercase copy is matched, so lowercase input such as "a123456789" is accepted.
        if (s == null || !s.toUpperCase().matches("[A-Z][12]\\d{8}")) return false;
        s = s.toUpperCase();
        int sum = letterSum(s.charAt(0));
        for (int i = 1; i < 9; i++) {
            // Characters at index 1 to 8 get weights 8 down to 1, and the last digit is added with
            // weight 1. For A123456789: 1 + 8+14+18+20+20+18+14+8 = 121, plus 9 gives 130, which
            // ends in 0, so the ID is valid.
            sum += (s.charAt(i) - '0') * (9 - i);
        }
        return (sum + (s.charAt(9) - '0')) % 10 == 0;
    }

    /** 居留證 (舊式): 兩個字母 (第二碼 A~D) + 8 碼數字，第二碼取代碼個位數，檢查碼同身分證。 */
    public static boolean isResidentCertificateId(String s) {
        if (s == null || !s.toUpperCase().matches("[A-Z][A-D]\\d{8}")) return false;
        s = s.toUpperCase();
        // The second letter contributes only the units digit of its code, times 8. A to D have
        // codes 10 to 13, so they contribute 0 to 3 before weighting.
        int sum = letterSum(s.charAt(0)) + ((LETTERS.indexOf(s.charAt(1)) + 10) % 10) * 8;
        for (int i = 2; i < 9; i++) {
            sum += (s.charAt(i) - '0') * (9 - i);
        }
        return (sum + (s.charAt(9) - '0')) % 10 == 0;
    }

    // 字母代碼十位數 *1 + 個位數 *9
    private static int letterSum(char c) {
        // Every letter A to Z appears in LETTERS, so for regex-checked input indexOf never returns
        // -1. For example, 'A' gives code 10 and a sum of 1 + 0*9 = 1.
        int code = LETTERS.indexOf(c) + 10;
        return code / 10 + (code % 10) * 9;
    }

    public static boolean isEmailValid(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isMobileValid(String s) {
        // Matches both 0912-345678 and 0912345678, which is ten digits in all.
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isTownAreaPhone(String s) {
        // The hyphen after the area code is required: "02-12345678" and "02-12345678-123" pass,
        // but "0212345678" does not.
        return s != null && TOWN_AREA_PHONE.matcher(s).matches();
    }

    /** 只含數字與連字號。 */
    public static boolean isPhoneOnly(String s) {
        // Needs at least one character, so an empty string fails.
        return s != null && s.matches("[0-9-]+");
    }

    /** 含任一特殊符號 (非字母、數字、空白; 電話的連字號 "-" 不算)。 */
    public static boolean isSpecialSymbols(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Character.isLetterOrDigit is Unicode-aware, so CJK characters and fullwidth letters
            // and digits count as ordinary, while punctuation such as '.' or '#' counts as
            // special.
            if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c) && c != '\u3000' && c != '-') return true;
        }
        return false;
    }

    /** 新密碼規則: 只含英數字，且英文與數字都要有。 */
    public static boolean isNewPassword(String s) {
        // Three full-string matches: only ASCII letters and digits, at least one letter, and at
        // least one digit. "abc123" passes; "abcdef" fails.
        return s != null && s.matches("[A-Za-z0-9]+") && s.matches(".*[A-Za-z].*") && s.matches(".*\\d.*");
    }

    /** 舊密碼規則: 只含英數字。 */
    public static boolean isOldPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]+");
    }
}
