/*
 * Robolectric tests of ValidateUtil's checks and of JsonComparator, each fed one input that passes
 * and inputs that break exactly one rule. Identity numbers must have the right shape and check
 * digit. Phone numbers, mail addresses, passwords and free text are tested against their patterns,
 * and byteLength is counted. Date strings in one JSON key are sorted both ways.
 */
package tool.common.jtool;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ValidateUtilTest {
    @Test
    public void idAndResidentCertificateNeedFormatAndCheckDigit() {
        // A letter and nine digits, and a lowercase letter is accepted. The two failing numbers
        // differ from the valid one in only the last digit or only the second character.
        assertTrue(ValidateUtil.isCardId("A123456789"));
        assertTrue(ValidateUtil.isCardId("a123456789"));
        assertFalse(ValidateUtil.isCardId("A123456788"));   // check digit
        assertFalse(ValidateUtil.isCardId("A323456789"));   // gender digit
        assertFalse(ValidateUtil.isCardId("A12345678"));
        // Two letters and eight digits with a check digit; the E-series number fails even though
        // its digits match the valid one.
        assertTrue(ValidateUtil.isResidentCertificateId("AA00000009"));
        assertFalse(ValidateUtil.isResidentCertificateId("AA00000008"));
        assertFalse(ValidateUtil.isResidentCertificateId("AE00000009"));
    }

    @Test
    public void phonesMailAndText() {
        // A mobile number needs the 09 prefix and all ten digits around the dash.
        assertTrue(ValidateUtil.isMobileValid("0912-345678"));
        assertFalse(ValidateUtil.isMobileValid("0812-345678"));
        assertFalse(ValidateUtil.isMobileValid("0912-34567"));
        assertTrue(ValidateUtil.isTownAreaPhone("02-12345678"));
        // A trailing dash-separated group after the number is still accepted; a one-digit area
        // code or a five-digit number is not.
        assertTrue(ValidateUtil.isTownAreaPhone("037-123456-89"));
        assertFalse(ValidateUtil.isTownAreaPhone("2-12345678"));
        assertFalse(ValidateUtil.isTownAreaPhone("02-12345"));
        assertTrue(ValidateUtil.isEmailValid("member@shop.example"));
        assertFalse(ValidateUtil.isEmailValid("member@shop"));
        // Two ASCII characters count one byte each and each of the two CJK characters counts two:
        // 1+1+2+2 = 6.
        assertEquals(6, ValidateUtil.byteLength("ab中文"));
        // Full-width digits count as full characters, but CJK characters do not.
        assertTrue(ValidateUtil.isAnyFullChar("１２"));
        assertFalse(ValidateUtil.isAnyFullChar("中文"));
        // A comma is flagged, while CJK text, a space, letters and digits are not.
        assertTrue(ValidateUtil.isSpecialSymbols("a,b"));
        assertFalse(ValidateUtil.isSpecialSymbols("中文 ab1"));
        // A space makes an address invalid, but a hyphen between numbers is allowed.
        assertFalse(ValidateUtil.isAddress("中山路 1號"));
        assertTrue(ValidateUtil.isAddress("中山路1-2號"));
        // A new password must mix letters and digits; the old-password rule still accepts letters
        // alone.
        assertTrue(ValidateUtil.isNewPassword("abc123"));
        assertFalse(ValidateUtil.isNewPassword("abcdef"));
        assertTrue(ValidateUtil.isOldPassword("abcdef"));
    }

    @Test
    public void jsonComparatorSortsBothWays() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String d : Arrays.asList("2024/02/01", "2024/01/05", "2024/03/10")) {
            list.add(new JSONObject().put("SalesDate", d));
        }
        // The dates are zero-padded yyyy/MM/dd, so their order as text is their order in time. Z2A
        // sorts them newest first, A2Z oldest first; only the two ends are checked.
        Collections.sort(list, new JsonComparator("SalesDate", "Z2A"));
        assertEquals("2024/03/10", list.get(0).getString("SalesDate"));
        assertEquals("2024/01/05", list.get(2).getString("SalesDate"));
        Collections.sort(list, new JsonComparator("SalesDate", "A2Z"));
        assertEquals("2024/01/05", list.get(0).getString("SalesDate"));
        assertEquals("2024/03/10", list.get(2).getString("SalesDate"));
    }
}
