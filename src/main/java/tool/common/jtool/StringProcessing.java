/*
 * Static string helpers for an Android app: masking personal data for display (address, email,
 * invoice number, mobile, name, telephone), turning HTML into plain or styled text, padding,
 * thousands grouping, null and empty defaults, a checksum test for ID card numbers, and converting
 * 民國-prefixed dates to Common Era. The methods keep no state between calls and mostly stand alone.
 * Html2Text and SetDefaultValue call IsEmptyOrIsNull, Html2Text2 calls replaceLastTag, which calls
 * replaceLast, and checkCardIdIdForeigner falls back to checkCardId. All six masking helpers throw
 * on null, because they call isEmpty or length on their input.
 */
package tool.common.jtool;

import android.text.Html;
import android.text.Spanned;

import com.zenrenix.Common.AppDefine;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringProcessing
{
	/**
	 * Only convertTWDate uses this, to report parse failures.
	 */
	private static final Logger logger = Logger.getLogger(StringProcessing.class.getName());
	public static String PackageName = "";


    /**
     * Pads to two digits: 7 becomes "07", while 10 and above are returned unchanged, so 123 stays
     * "123".
     */
    public static String AddZero(int ats)
    {
        if (ats >= 10)
        {
            return String.valueOf(ats);
        }
        else
        {
            return "0" + String.valueOf(ats);
        }
    }

    /**
     * Returns the input unchanged unless AppDefine.started is true. The pattern groups thousands
     * and has no fraction digits, so DecimalFormat rounds half-even: "1234567.5" gives "1,234,568"
     * where the default locale groups with commas. Non-numeric input throws NumberFormatException
     * from parseDouble.
     */
    public static String FormatThousands(String numberStr){
        if(AppDefine.started){
            NumberFormat formatter;
            formatter = new DecimalFormat("#,###");
            return formatter.format(Double.parseDouble(numberStr));
        }
        return  numberStr;
    }

    /**
     * Returns a random permutation of 0..num-1. The list starts as 0, 1, ..., num-1, and each pass
     * moves a randomly chosen remaining entry into the next slot, so each value appears exactly
     * once. num 0 gives an empty array, and a negative num throws at the array allocation.
     */
    public static int[] GenerateNonDuplicateRan2(int num)
    {
        Random ran = new Random();
        int[] result = new int[num];
        ArrayList list = new ArrayList();
        int index = 0;
        for (int i = 0; i < num; i++)
        {
            list.add(i);
        }
        while (!list.isEmpty())
        {
            // remove(int) removes by position, not by value, and the cast unboxes the Integer held
            // in the raw list.
            int number = (int) list.remove(ran.nextInt(list.size()));
            result[index] = number;
            index++;
        }
        return result;
    }



    /**
     * Keeps the part from the first 路 onward, or from the first 街 when there is no 路, and puts
     * eight asterisks before it: "AB路C" becomes "********路C". When the marker is missing or sits
     * at index 0, the whole address follows the asterisks. Empty input is returned as is.
     */
    public static String HideAddress(String address)
    {
        if(!address.isEmpty())
        {
            String routeName = "";
            if (address.indexOf("路") < 0)
            {
                routeName = "街";
            }
            else
            {
                routeName = "路";
            }
            int fromIndex = address.indexOf(routeName);
            int tragetLength = address.length();
            int index = fromIndex;
            int length = tragetLength;
            if(fromIndex > 0)
            {
                address = address.substring(index, length);
            }
            address = "********" + address;
        }
        return address;
    }

    public static String HideEmail(String email)
    {
        if(!email.isEmpty())
        {
            int index = 0;
            int length = email.length();
            if (!(email.indexOf("@") < 0))
            {
                index = email.indexOf("@");
            }
            String maskStr = "";
            if (index > 0)
            {

                String fromStr = email.substring(0, index);
                LogJ.e("HideEmail", "Account length:" + fromStr.length());

                String afterEmail = email.substring(index,length);
                LogJ.e("HideEmail", "Mail length:" + afterEmail.length());

                if (fromStr.length() < 2)
                {
                    maskStr = fromStr + "*****";
                }
                else if (fromStr.length() == 2)
                {
                    maskStr = fromStr.substring(0, 1) + "*****" +fromStr.substring(1,2);
                }
                else
                {
                    // index equals fromStr.length() here, so this takes the last character of the
                    // local part.
                    maskStr = fromStr.substring(0, 1) + "*****" + fromStr.substring(index - 1, index);
                }
            }
            email = maskStr + email.substring(index,length);
        }
        return email;
    }

    /**
     * Replaces the last three characters with "***": "AB12345678" becomes "AB12345***". Shorter
     * input keeps all its characters and still gets "***" added, so "AB" becomes "AB***".
     */
    public static String HideInvoiceNo(String invoiceNo)
    {
        if(!invoiceNo.isEmpty())
        {
            if(invoiceNo.length() >= 3)
            {
                invoiceNo = invoiceNo.substring(0, invoiceNo.length() - 3);
            }
            invoiceNo = invoiceNo + "***";
        }
        return invoiceNo;
    }

    /**
     * Keeps the first four characters and appends six asterisks whatever the length: "1234567890"
     * becomes "1234******", and "123" becomes "123******".
     */
    public static String HideMobile(String mobile)
    {
        if(!mobile.isEmpty())
        {
            if(mobile.length() >= 4)
            {
                mobile = mobile.substring(0,4);
            }
            mobile = mobile + "******";
        }

        return mobile;
    }

    /**
     * Keeps the first and last character and puts one star for each character between them. A
     * two-character name keeps its first character and gains one star, and names of zero or one
     * character come back unchanged. When split("") yields one element per character, "ABCD"
     * becomes "A**D" and "AB" becomes "A*".
     */
    public static String HideName(String name)
    {
        String returnStr = name;
        if (name.length() == 2)
        {
            returnStr = name.split("")[0] + "*";
        }
        else if (name.length() > 2)
        {
            StringBuilder builder = new StringBuilder();
            String[] nameSplit = name.split("");
            builder.append(nameSplit[0]);
            for (int iX = 0; iX < nameSplit.length - 2; iX++)
            {
                builder.append("*");
            }
            builder.append(nameSplit[nameSplit.length - 1]);

            returnStr = builder.toString();
        }
        return returnStr;
    }

    /**
     * Keeps the first six characters and appends four asterisks: "1234567890" becomes
     * "123456****". Input shorter than six is kept whole in front of the asterisks.
     */
    public static String HideTel(String tel)
    {
        if(!tel.isEmpty())
        {
            if(tel.length() >= 6)
            {
                tel = tel.substring(0,6);
            }
            tel = tel + "****";
        }

        return tel;
    }


    /**
     * Null or empty input gives "". Otherwise Android's HTML parser produces the text, and line
     * feeds, carriage returns, tabs and each non-breaking space followed directly by a normal
     * space are removed before trimming. If parsing throws, a regex strips the tags instead, and
     * entities such as &amp; stay as written.
     */
    public static String Html2Text(String htmlStr)
    {
        if(IsEmptyOrIsNull(htmlStr))
        {
            return "";
        }
        else
        {
            String resultStr;
            try
            {
                // FROM_HTML_MODE_COMPACT needs API level 24.
                Spanned spanned = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT);
                resultStr = spanned.toString();
                resultStr = resultStr.replace("\n","").replace("\r","").replace("\t","");
                resultStr = resultStr.replace("\u00A0 ","");

                // trim() removes only characters up to U+0020, so a leading or trailing
                // non-breaking space survives.
                return resultStr.trim();
            }
            catch (Exception e)
            {
                LogJ.e("Html2Text", "HTML 解析失敗: " + e.toString());

                String specStr = "<[^>]+>";
                return htmlStr.replaceAll(specStr,"").trim();
            }
        }
    }

    /**
     * Unlike Html2Text, this keeps styling by returning the parsed Spanned. It first removes
     * control characters. When the text ends with a closing paragraph tag in all upper or all
     * lower case, replaceLastTag drops the last opening and closing tag of that case before
     * parsing. If there is no matching opening tag, the string stays unchanged. Null input throws.
     */
    public static CharSequence Html2Text2(String htmlStr)
    {
        String str = htmlStr;
        str = str.replaceAll("\\r","");
        str = str.replaceAll("\\n","");
        str = str.replaceAll("\\t","");

        if (str.endsWith("</P>"))
        {
            str = StringProcessing.replaceLastTag(str,"<P>","","</P>","");
        }
        else if (str.endsWith("</p>"))
        {
            str = StringProcessing.replaceLastTag(str,"<p>","","</p>","");
        }

        return  Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT);
    }


    /**
     * Doubles each single quote the way SQL string literals require, so O'Neil becomes O''Neil;
     * nothing else changes, and null throws.
     */
    public static String InsSqliteFilter(String InsStr)
    {
        return InsStr.replace("'","''");
    }




    /**
     * True for null or ""; a string of only spaces counts as not empty.
     */
    public static Boolean IsEmptyOrIsNull(String chkStr)
    {
        return chkStr == null || chkStr.isEmpty();
    }



    /**
     * Returns checkStr when it has content, otherwise defaultStr when that has content, otherwise
     * "", so the result is never null.
     */
    public static String SetDefaultValue(String checkStr, String defaultStr)
    {
        if (IsEmptyOrIsNull(checkStr))
        {
            if (IsEmptyOrIsNull(defaultStr))
            {
                return "";
            }
            else
            {
                return defaultStr;
            }
        }
        else
        {
            return checkStr;
        }
    }

    /**
     * Prefixes one "0" when the length is odd, so the result has even length: "ABC" becomes
     * "0ABC", while "" and "AB" stay as they are.
     */
    public static String addZero(String wellbeat_measure)
    {
        int len = wellbeat_measure.length();
        if (len % 2 != 0)
        {
            wellbeat_measure = "0".concat(wellbeat_measure);

        }
        return wellbeat_measure;
    }


    /**
     * Accepts a letter, then 1 or 2 (or 8 or 9), then eight digits. The pattern [89] admits only
     * those two digits, so Integer.parseInt always gets a digit. The letter is mapped through
     * letterCodes, and digits 1 to 8 are weighted 8 down to 1.
     */
    public static boolean checkCardId(String id)
    {
        boolean flag = false;
        if (id.matches("[a-zA-Z][1-2][0-9]{8}") || id.matches("[a-zA-Z]{1}[89]{1}[0-9]{8}$"))
        {
            String startChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            char[] start = startChar.toCharArray();
            // checksum contribution of each leading letter, in alphabetical order
            int[] letterCodes = {1, 10, 19, 28, 37, 46, 55, 64, 39, 73, 82, 2, 11, 20, 48, 29, 38, 47, 56, 65, 74, 83, 21, 3, 12, 30};
            id = id.toUpperCase();
            // start is in alphabetical order, as binarySearch requires, and id is already upper
            // case, so i is the letter's position from 0 to 25.
            int i = Arrays.binarySearch(start, id.charAt(0));

            int weight = 8;
            int total = 0;
            // Characters 1 to 9 get weights 8 down to 0, so the last character adds nothing here
            // and is only compared below.
            for (int iX = 1; iX < 10; iX++)
            {
                String a = Character.toString(id.charAt(iX));
                int b = Integer.parseInt(a);

                total += b * weight;
                weight--;
            }

            // Takes what brings the sum up to the next multiple of ten: a sum of 143 gives (10 -
            // 3) % 10 = 7, and a sum of 150 gives (10 - 0) % 10 = 0.
            int verificationCode = (10 - (total + letterCodes[i]) % 10) % 10;

            String h = Character.toString(id.charAt(9));

            int s = Integer.parseInt(h);

            flag = verificationCode == s;
        }
        return flag;
    }

    public static boolean checkCardIdIdForeigner(String id)
    {

        // checkCardId runs only when ValidateUtil.isResidentCertificateId rejects the id, so
        // either test passing is enough.
        boolean flag = ValidateUtil.isResidentCertificateId(id);

        if(!flag)
            flag = checkCardId(id);

        return flag;
    }

    /**
     * Parses the 民國yyy年MM月dd日 pattern and formats the result as yyyy/MM/dd. A parsed year up to
     * 1492 gets 1911 added, so 100 becomes 2011, and a larger year gets 1911 subtracted. Null
     * input gives "", but text that fails to parse is logged and gives null.
     */
    public static String convertTWDate(String str) {
        if (str == null) {
            return "";
        }

        SimpleDateFormat taiwanSDF = new SimpleDateFormat("民國yyy年MM月dd日", Locale.getDefault());
        SimpleDateFormat ceDateSDF = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

        Calendar ceDate = Calendar.getInstance();
        try {
            ceDate.setTime(taiwanSDF.parse(str));
            if (ceDate.get(Calendar.YEAR) > 1492) {
                ceDate.add(Calendar.YEAR, -1911);
            } else {
                ceDate.add(Calendar.YEAR, 1911);
            }
            return ceDateSDF.format(ceDate.getTime());
        } catch (Exception ex) {
            logger.log(Level.WARNING, "發生異常", ex);
            return null;
        }
    }


    /**
     * Returns the segment after the first '-' as a number without leading zeros: "B-007" gives
     * "7". Input with no '-' throws ArrayIndexOutOfBoundsException, and a non-numeric segment
     * throws NumberFormatException.
     */
    public static String getBonusName(String categoryNO)
    {
        return String.valueOf(Integer.valueOf(categoryNO.split("-")[1]));
    }

    /**
     * Maps null to "" and returns any other value unchanged, including "".
     */
    public static String isEmptyValue(String value)
    {
        String rVale = value;

        if (IsEmptyOrIsNull(value))
        {
            rVale = "";
        }
        return rVale;
    }

    /**
     * Replaces only the first occurrence. When oldString is absent, indexOf returns -1 and
     * StringBuilder.replace throws StringIndexOutOfBoundsException.
     */
    public static String replaceFirst(String str, String oldString, String newString)
    {
        StringBuilder sb = new StringBuilder(str);
        return sb.replace(str.indexOf(oldString), str.indexOf(oldString) + oldString.length(), newString).toString();
    }

    /**
     * Same as replaceFirst but for the last occurrence: "<p>a</p><p>b</p>" with "<p>" and "" gives
     * "<p>a</p>b</p>". An absent oldString throws.
     */
    public static String replaceLast(String str, String oldString, String newString)
    {
        StringBuilder sb = new StringBuilder(str);
        String replaceStr = sb.replace(str.lastIndexOf(oldString), str.lastIndexOf(oldString) + oldString.length(), newString).toString();
        return replaceStr;
    }

    /**
     * Replaces the last oldStart, then the last oldEnd in that result. If either is missing, the
     * exception is logged and the string is returned as it stood. A missing oldEnd therefore still
     * leaves oldStart replaced, while a missing oldStart leaves everything unchanged.
     */
    public static String replaceLastTag(String wsContent, String oldStart, String replaceStart, String oldEnd, String replaceEnd)
    {
        String rVale = wsContent;

        try
        {
            rVale = StringProcessing.replaceLast(rVale, oldStart, replaceStart);
            rVale = StringProcessing.replaceLast(rVale, oldEnd, replaceEnd);
        }
        catch (Exception ex)
        {
            LogJ.e("replceLastTag",ex.toString());

        }
        return rVale;
    }
}
