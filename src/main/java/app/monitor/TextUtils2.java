/*
 * Provides small static string helpers: percent-encoding for log text, hex digests, character-code
 * sums and lenient long parsing. The algorithm and charset names are decoded into static fields
 * when the class loads, and urlEncode and digestHex depend on them.
 */
package app.monitor;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TextUtils2 {
    static {
        initStrings(false);
    }
    static String digestAlgorithm;
    static String encodingErrorResult;
    static String charsetName;
    public static void initStrings(boolean reInit){
        if(reInit){
            initStrings(false);
        }
        digestAlgorithm = TextStats.decodeString("");
        encodingErrorResult = TextStats.decodeString("");
        charsetName = TextStats.decodeString("");
    }




    // Percent-encodes every byte outside printable ASCII and the characters " % ' , \ using upper-case hex.
    static String urlEncode(String input) {
        try {
            byte[] bytes = input.getBytes(charsetName);
            StringBuffer encoded = new StringBuffer(bytes.length);

            for (int i = 0; i < bytes.length; i++) {
                // Bytes are signed, so every byte at or above 0x80 is negative and falls under the
                // < 33 test.
                if (bytes[i] < 33 || bytes[i] > 126 || bytes[i] == '"' || bytes[i] == '%' || bytes[i] == '\'' || bytes[i] == ',' || bytes[i] == '\\') {
                    encoded.append('%');

                    // Character.forDigit gives lower-case letters, and subtracting 32 makes them
                    // upper case. For byte 0xC3 (-61), -61 >> 4 & 0xF is 12 and -61 & 0xF is 3, so
                    // it becomes %C3; a space becomes %20.
                    char ch = Character.forDigit(bytes[i] >> 4 & 0xF, 16);
                    if (Character.isLetter(ch))
                        ch -= 32;
                    encoded.append(ch);

                    ch = Character.forDigit(bytes[i] & 0xF, 16);
                    if (Character.isLetter(ch))
                        ch -= 32;
                    encoded.append(ch);

                } else
                    encoded.append((char) bytes[i]);

            }
            return encoded.toString();
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name returns encodingErrorResult; any other failure, such as
            // null input, returns an empty string.
            return encodingErrorResult;
        }
        catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null for null input and also when hashing fails, since hashString stays null then;
     * otherwise each byte becomes two lower-case hex digits, with 0x0A giving 0a.
     */
    public static String digestHex(String stringToDigest) {
        String hashString = null;
        if (stringToDigest == null)
            return null;

        try {
            MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
            byte[] hash = digest.digest(stringToDigest.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();

            for (byte hashByte : hash) {
                String hex = Integer.toHexString(0xFF & hashByte);
                if (hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }

            hashString = hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashString;
    }

    /**
     * Sums the character codes of the decimal text: 12 gives 49 + 50 = 99, and -5 gives 45 + 53 =
     * 98.
     */
    static int asciiSumOfInt(int val) {
        return asciiSum(String.valueOf(val));
    }

    /**
     * Returns -1 for null or blank input and -2 if iteration fails; non-ASCII characters add
     * nothing, so "aé" sums to 97.
     */
    public static int asciiSum(String stringToSum) {
        if (stringToSum == null || stringToSum.trim().equalsIgnoreCase(""))
            return -1;
        int sum = 0;
        try {
            for (int i = 0; i < stringToSum.length(); ++i) {
                char character = stringToSum.charAt(i);
                if (character < 128)
                    sum += character;
            }
        } catch (Exception e) {
            return -2;
        }
        return sum;
    }

    /**
     * Null, non-numeric and out-of-range input all raise NumberFormatException here and yield 0.
     */
    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }

    }

}
