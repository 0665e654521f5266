/*
 * Pins the hex and ASCII helpers of ByteUtils. Hex parsing takes either case and gives null for an
 * odd length or a non-hex digit. Formatting gives lower case, and null for an empty array.
 */
package com.calrilia.utils;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ByteUtilsTest {

    @Test
    public void hexRules() {
        assertArrayEquals(new byte[]{0x0A, 0x1F}, ByteUtils.hexString2ByteArray("0A1f"));
        assertNull(ByteUtils.hexString2ByteArray("0A1"));
        assertNull(ByteUtils.hexString2ByteArray("0G"));
        assertEquals("0aff", ByteUtils.byteArray2HexString(new byte[]{0x0A, (byte) 0xFF}));
        assertNull(ByteUtils.byteArray2HexString(new byte[0]));
        // The space before and the newline after the text are dropped from the result.
        assertEquals("OK", ByteUtils.asciiByteArray2String(new byte[]{' ', 'O', 'K', '\n'}));
    }
}
