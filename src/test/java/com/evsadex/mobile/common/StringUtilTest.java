/*
 * Checks the text helpers: the mobile, landline and email validators on good, short, malformed and
 * null input, money and integer formatting with thousands grouping, and a two-decimal input filter
 * on a real EditText.
 */
package com.evsadex.mobile.common;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest extends com.evsadex.mobile.AppTestBase {

    @Test
    public void phoneAndEmailChecks() {
        // An 11-digit number beginning with 13 passes, while the same length beginning with 12
        // fails, as do 10 digits; null gives false instead of throwing.
        assertTrue(StringUtil.isMobileNumber("13812345678"));
        assertFalse(StringUtil.isMobileNumber("12812345678"));
        assertFalse(StringUtil.isMobileNumber("1381234567"));
        assertFalse(StringUtil.isMobileNumber(null));
        assertTrue(StringUtil.isPhoneNumber("010-12345678-123"));
        assertFalse(StringUtil.isPhoneNumber("12-34"));
        assertTrue(StringUtil.isEmail("sales.rep@evsadex.com"));
        assertFalse(StringUtil.isEmail("a@b"));
        assertFalse(StringUtil.isEmail(""));
    }

    @Test
    public void moneyAndIntegerGroupByThousands() {
        // Money is rounded to two places and grouped, so 1234567.891 gives "1,234,567.89"; zero
        // and fractions keep a leading "0" and negatives keep their sign.
        assertEquals("1,234,567.89", StringUtil.getFormattedMoney(1234567.891));
        assertEquals("-1,234.50", StringUtil.getFormattedMoney(-1234.5));
        assertEquals("0.00", StringUtil.getFormattedMoney(0));
        assertEquals("0.50", StringUtil.getFormattedMoney(0.5));
        assertEquals("-0.50", StringUtil.getFormattedMoney(-0.5));
        assertEquals("1,234,567", StringUtil.getFormattedInteger(1234567));
        assertEquals("-1,234", StringUtil.getFormattedInteger(-1234));
        assertEquals("999", StringUtil.getFormattedInteger(999));
    }

    @Test
    public void aPriceKeepsTwoDecimalsWhereverItIsTyped() {
        EditText price = new EditText(RuntimeEnvironment.getApplication());
        price.setFilters(new InputFilter[]{StringUtil.getInputFilterOfDecimal(2)});
        price.setText("1.23");
        // The integer part has no limit, so "4" typed at the front of "1.23" gives "41.23".
        price.getText().insert(0, "4");
        assertEquals("41.23", price.getText().toString());
        // A third decimal typed at the end is dropped whole, and the text stays "41.23".
        price.getText().insert(5, "9");
        assertEquals("41.23", price.getText().toString());
        price.setText("1.");
        // A longer insertion after the point is cut to fit rather than refused: "456" after "1."
        // leaves "1.45".
        price.getText().insert(2, "456");
        assertEquals("1.45", price.getText().toString());
    }
}
