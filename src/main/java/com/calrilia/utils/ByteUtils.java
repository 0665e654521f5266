/*
 * Converts between byte arrays and text: bytes read one per character, and hex strings with two
 * digits per byte. Bad input gives an empty string or null, not an exception.
 */
package com.calrilia.utils;

/**
 * Conversions between ASCII or hex text and byte arrays.
 */
public class ByteUtils {

    /**
     * Each byte is cast to a char and the result is trimmed of leading and trailing whitespace;
     * null gives an empty string.
     */
    public static String asciiByteArray2String(byte[] asciiByteArray) {
        if (null == asciiByteArray) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        char[] charArray = new char[asciiByteArray.length];
        int j = 0;
        for (int i = 0; i < asciiByteArray.length; i++) {
            j = asciiByteArray.length;
            charArray[i] = (char) asciiByteArray[i];
        }
        String value = stringBuffer.append(charArray, 0, j).toString();

        return value.trim();
    }

    public static byte[] hexString2ByteArray(String hexStr) {
        if (null == hexStr) {
            return null;
        }

        // Odd length, or any non-hex digit in the loop below, gives null.
        if (hexStr.length() % 2 != 0) {
            return null;
        }

        byte[] hexs = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            char c0 = hexStr.charAt(i * 2);
            char c1 = hexStr.charAt(i * 2 + 1);
            byte b0 = hexChar2Byte(c0);
            byte b1 = hexChar2Byte(c1);
            if (b0 < 0 || b1 < 0) {
                return null;
            }
            // The first digit fills the high four bits: "1A" gives (1 << 4) + 10 = 26.
            hexs[i] = (byte) ((b0 << 4) + b1);
        }

        return hexs;
    }

    /**
     * Writes lower-case hex, two digits per byte; null or empty input gives null.
     */
    public static String byteArray2HexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Masking drops sign extension, so byte -1 prints as ff, and 5 is padded to 05.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() < 2) {
                hex = '0' + hex;
            }
            stringBuilder.append(hex);
        }

        return stringBuilder.toString();
    }

    /**
     * Accepts either case; any other character gives -1, which hexString2ByteArray turns into a
     * null result.
     */
    private static byte hexChar2Byte(char c) {
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else {
            return -1;
        }
    }

}
