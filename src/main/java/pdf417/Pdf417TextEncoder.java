/*
 * Converts characters, raw bytes and digit strings into PDF417 codeword values, appending each
 * value as one char to a caller's StringBuilder. Text runs through a four-state submode machine (0
 * to 3) that emits base-30 values and then packs them two per codeword. The submode it ends in is
 * returned, so a caller can pass it into the next call. Bytes are packed six into five base-900
 * values, and digits are packed in groups of up to 44 through BigInteger. The static block builds
 * two 128-entry reverse lookups from the byte tables, and class initialization fills them before
 * encodeText or isMixedChar can read them.
 */
package pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes text, byte and numeric data into PDF417 codewords
 */
public final class Pdf417TextEncoder {

    /**
     * The index of an entry is the value emitted for that character, and the entry is the
     * character code; the static block indexes only positive entries.
     */
    public final static byte[] upperTable = {

    };
    public final static byte[] lowerTable = {

    };

    public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

    /**
     * Reverse of upperTable: slot c holds the table index whose entry equals c, or -1 when no
     * entry does. A positive byte is at most 127, so 128 slots cover every value the loop can
     * store.
     */
    public static final byte[] upperLookup = new byte[128];
    public static final byte[] lowerLookup = new byte[128];

    static {
        Arrays.fill(upperLookup, (byte) -1);
        // Zero and negative entries are skipped, so b is always a valid index here. If an entry
        // repeats, the later index overwrites the earlier one; for example, an entry of 48 at
        // index 5 sets upperLookup[48] to 5.
        for (int i = 0; i < upperTable.length; i++) {
            byte b = upperTable[i];
            if (b > 0) {
                upperLookup[b] = (byte) i;
            }
        }

        Arrays.fill(lowerLookup, (byte) -1);
        for (int i = 0; i < lowerTable.length; i++) {
            byte b = lowerTable[i];
            if (b > 0) {
                lowerLookup[b] = (byte) i;
            }
        }
    }

    // Returns the submode that is active after the last character
    public static int encodeText(CharSequence text, int start, int length, StringBuilder result, int submode) {
        // Base-30 values are gathered here first, because they can only be paired into codewords
        // once the whole run is known.
        StringBuilder tmp = new StringBuilder(length);
        int idx = 0;
        // length must be at least 1, because the character at start is read before any length
        // check and the loop only exits through the return below.
        while (true) {
            char ch = text.charAt(start + idx);

            // A submode switch continues without advancing, so the same character is encoded again
            switch (submode) {
                case 0:
                    // In submode 0 a letter maps to 0..25 by subtracting 'A', so 'C' gives 2.
                    // Space, which isUpperAlpha also accepts, gives 26.
                    if (isUpperAlpha(ch)) {
                        if (ch == ' ') {
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (ch - 65));
                        }
                        break;
                    }
                    if (isLowerAlpha(ch)) {
                        // Value 27 moves to submode 1 for the following characters as well, not
                        // just this one.
                        submode = 1;
                        tmp.append((char) 27);
                        continue;
                    }
                    if (isMixedChar(ch)) {
                        submode = 2;
                        tmp.append((char) 28);
                        continue;
                    }
                    // A character that is neither a letter nor in upperLookup is written as 29
                    // followed by its lowerLookup index. This is a one-character escape that
                    // leaves the submode unchanged.
                    tmp.append((char) 29);
                    tmp.append((char) lowerLookup[ch]);
                    break;
                case 1:
                    if (isLowerAlpha(ch)) {
                        if (ch == ' ') {
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (ch - 97));
                        }
                        break;
                    }
                    if (isUpperAlpha(ch)) {
                        // An upper-case letter in submode 1 is written as 27 plus its 0..25 value
                        // without changing the submode, so the next lower-case letter needs no
                        // switch back.
                        tmp.append((char) 27);
                        tmp.append((char) (ch - 65));
                        break;
                    }
                    if (isMixedChar(ch)) {
                        submode = 2;
                        tmp.append((char) 28);
                        continue;
                    }
                    tmp.append((char) 29);
                    tmp.append((char) lowerLookup[ch]);
                    break;
                case 2:
                    if (isMixedChar(ch)) {
                        // In submode 2 the value written is the character's index in upperTable.
                        tmp.append((char) upperLookup[ch]);
                        break;
                    }
                    if (isUpperAlpha(ch)) {
                        // From submode 2, value 28 returns to submode 0.
                        tmp.append((char) 28);
                        submode = 0;
                        continue;
                    }
                    if (isLowerAlpha(ch)) {
                        tmp.append((char) 27);
                        submode = 1;
                        continue;
                    }
                    if (start + idx + 1 < length) {
                        char sch = text.charAt(start + idx + 1);
                        // Value 25 moves into submode 3 only when the next character also has a
                        // lowerLookup entry; otherwise the 29 escape below encodes just this one
                        // character.
                        if (lowerLookup[sch] != (byte) -1) {
                            tmp.append((char) 25);
                            submode = 3;
                            continue;
                        }
                    }
                    tmp.append((char) 29);
                    tmp.append((char) lowerLookup[ch]);
                    break;
                default:
                    // In submode 3, any character without a lowerLookup entry ends the run: 29
                    // returns to submode 0, and the character is tried again there.
                    if (lowerLookup[ch] == (byte) -1) {
                        tmp.append((char) 29);
                        submode = 0;
                        continue;
                    }
                    tmp.append((char) lowerLookup[ch]);
                    break;
            }
            if (++idx >= length) {
                // Pairs of base-30 values form one codeword, an odd last value is padded with 29
                int tmpLen = tmp.length();
                char c = 0;
                for (int i = 0; i < tmpLen; i++) {
                    boolean odd = (i % 2 != 0);
                    if (odd) {
                        // An even position stores the first value of a pair and the odd position
                        // completes it. For example, values 2, 5, 9 give 2*30+5 = 65, and the
                        // check below then writes 9*30+29 = 299, since c still holds the unpaired
                        // 9.
                        c = (char) (c * 30 + tmp.charAt(i));
                        result.append(c);
                        continue;
                    }
                    c = tmp.charAt(i);
                }
                if (tmpLen % 2 != 0) {
                    result.append((char) (c * 30 + 29));
                }
                return submode;
            }
        }
    }

    /**
     * The leading value depends on the count: 913 for a single byte when encodingMode is 0, 924
     * when length is a multiple of 6, otherwise 901. For example, 7 bytes get 901, then five
     * values for one group, then one raw byte.
     */
    public static void encodeBytes(byte[] bytes, int offset, int length, int encodingMode, StringBuilder result) {
        result.append((length == 1 && encodingMode == 0) ? '\u0391' :
                ((length % 6 == 0) ? '\u039c' : '\u0385'));
        final char[] tmpBytes = new char[5];

        // Each group of six bytes becomes five base-900 codewords, the rest is written byte by byte
        int idx;
        // A six-byte group is 48 bits and fits in a long. Because 900^5 exceeds 2^48, five
        // base-900 digits always suffice.
        for (idx = offset; offset + length - idx >= 6;) {
            long t = 0L;
            for (int i = 0; i < 6; i++) {
                t <<= 8L;
                t += (bytes[idx + i] & 0xFF);
            }

            // Digits come out least significant first and are written back in reverse. For
            // example, bytes 00 00 00 00 03 84 give t = 900, digits 0,1,0,0,0, emitted as
            // 0,0,0,1,0.
            for (int j = 0; j < 5; j++) {
                tmpBytes[j] = (char) (t % 900);
                t /= 900;
            }

            for (int j = 4; j >= 0; j--) {
                result.append((char) tmpBytes[j]);
            }

            idx += 6;
        }

        // Fewer than six trailing bytes are appended as their unsigned values 0..255, one codeword
        // each.
        for (int i = idx; i < offset + length; i++) {
            result.append((char) (bytes[i] & 0xFF));
        }
    }

    // Groups of up to 44 digits, prefixed with 1, are written in base 900
    public static void encodeNumeric(String msg, int off, int len, StringBuilder resultString) {
        StringBuilder tmp = new StringBuilder(len / 3 + 1);
        BigInteger num900 = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        // When len is 0 the loop never runs and nothing is appended.
        for (int i = 0; i < len; ) {
            tmp.setLength(0);
            // Groups are cut from the left, so 50 digits become a 44-digit group followed by a
            // 6-digit one.
            int length = Math.min(44, len - i);
            // The leading 1 keeps leading zeros: "007" becomes 1007 rather than 7. Any non-digit
            // character makes the BigInteger constructor throw NumberFormatException.
            BigInteger bigint = new BigInteger(("1" + msg.substring(off + i, off + i + length)));
            // The do-while always emits at least one digit. For example, "123" becomes 1123, which
            // yields 223 and then 1, written reversed as 1, 223.
            do {
                tmp.append((char) bigint.mod(num900).intValue());
                bigint = bigint.divide(num900);
            } while (!bigint.equals(zero));

            int size = tmp.length();
            while (--size >= 0) {
                resultString.append(tmp.charAt(size));
            }
            i += length;
        }
    }

    public static boolean isLowerAlpha(char c) {
        // Space counts as both lower and upper alpha, so a space never forces a submode change out
        // of 0 or 1.
        return (c == ' ' || c >= 'a' && c <= 'z');
    }

    public static boolean isUpperAlpha(char c) {
        return (c == ' ' || c >= 'A' && c <= 'Z');
    }

    public static boolean isDigit(char c) {
        return (c >= '0' && c <= '9');
    }

    public static boolean isMixedChar(char c) {
        // c must be below 128 to index upperLookup.
        return upperLookup[c] != (byte) -1;
    }
}
