/*
 * Turns message chars into one value each (CR 0, '*' 1, '>' 2, space 3, digits 4 to 13, A to Z 14
 * to 39) and writes them out three at a time through writeNextTriplet. endEncoding then rewinds
 * position over any values still left in the buffer.
 */
package app.codec.datamatrix;

import encoding.CoroutineScopes;

import encoders.Objects2;

public final class X12Encoder extends Objects2 {
    @Override
    public final int getCodewordsPerChar() {
        return 3;
    }

    @Override
    public final int encodeChar(char c, StringBuilder builder) {
        final char n;
        switch (c) {
            case '\r':
                n = '\0';
                break;
            case ' ':
                n = '\3';
                break;
            case '*':
                builder.append('\1');
                return 1;
            case '>':
                n = '\2';
                break;
            default:
                if (c >= '0' && c <= '9') {
                    n = (char) (c - '0' + 4);
                } else if (c >= 'A' && c <= 'Z') {
                    n = (char) (c - 'A' + 14);
                } else {
                    CoroutineScopes.illegalCharacter(c);
                    return 1;
                }
        }

        builder.append(n);
        return 1;
    }

    @Override
    public final void endEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfoForCodewords();
        final int n = context.symbolInfo.dataCapacity - context.getCodewordCount();
        // Each char added exactly one buffered value, so subtracting the buffer length hands the
        // unwritten chars back as remaining.
        context.position -= buffer.length();
        // The trailing codeword is skipped only when remaining chars and free capacity are both 0
        // or both 1.
        if (context.getRemainingChars() > 1 || n > 1 || context.getRemainingChars() != n)
            context.codewords.append('þ');
        if (context.encodingMode < 0)
            context.encodingMode = 0;
    }

    @Override
    public void encode(EncoderContext context) {
        final var buffer = new StringBuilder();
        while (context.hasMoreChars()) {
            final char c = context.currentChar();
            context.position++;
            encodeChar(c, buffer);
            // One value per char means this holds after every third char.
            if (buffer.length() % 3 == 0) {
                writeNextTriplet(context, buffer);
                if (CoroutineScopes.countCharsAhead(context.message, context.position, 3) != 3) {
                    context.encodingMode = 0;
                    break;
                }
            }
        }

        endEncoding(context, buffer);
    }
}
