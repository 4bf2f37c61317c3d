/*
 * Pins the boundary of CountConvertUtil.convert. Counts up to 10000 stay as digits, while larger
 * ones become tenths of 万 rounded down; for example, 19999 gives 1.9万 rather than 2.0万, and a
 * whole result such as 2万 drops its decimal.
 */
package com.melvabex.joke.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountConvertUtilTest {

    @Test
    public void countsAboveTenThousandAreTruncatedToOneDecimalOfWan() {
        assertEquals("9999", CountConvertUtil.convert(9999));
        assertEquals("10000", CountConvertUtil.convert(10000));
        assertEquals("1.9万", CountConvertUtil.convert(19999));
        assertEquals("2万", CountConvertUtil.convert(20000));
        assertEquals("12.3万", CountConvertUtil.convert(123456));
    }
}
