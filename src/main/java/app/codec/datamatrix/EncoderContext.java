/*
 * Holds the state of one encoding run: the message as ISO-8859-1 chars, the codewords written so
 * far, a read position and a count of trailing chars left out of reading. Encoders advance
 * position and append to codewords, then call updateSymbolInfo so symbolInfo tracks a capacity big
 * enough for the output.
 */
package app.codec.datamatrix;

import java.nio.charset.StandardCharsets;

import writer.BitMatrix;

public final class EncoderContext {
    public final String message;
    public final StringBuilder codewords;
    public int position, trailingCount, encodingMode;
    public SymbolShapeHint shapeHint;
    public BitMatrix symbolBits, alternateBits;
    public AppComponent symbolInfo;

    public EncoderContext(String msg) {
        final var bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
        final var builder = new StringBuilder(bytes.length);
        // Characters that ISO-8859-1 cannot encode come back as '?'
        for (final byte c : bytes) {
            final var chr = (char) (c & 0xFF);
            // Each encodable char gives one byte, so builder.length() is the index of the matching
            // source char; a '?' byte where the source holds no '?' marks a replacement, e.g. "a€"
            // fails at index 1.
            if (chr == '?' && msg.charAt(builder.length()) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            builder.append(chr);
        }
        message = builder.toString();
        shapeHint = SymbolShapeHint.FORCE_NONE;
        codewords = new StringBuilder(msg.length());
        encodingMode = -1;
    }

    public final int getCodewordCount() {
        return codewords.length();
    }

    public final int getRemainingChars() {
        return message.length() - trailingCount - position;
    }

    public final char currentChar() {
        return message.charAt(position);
    }

    public final void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.dataCapacity)
            symbolInfo = AppComponent.lookup(len, shapeHint, symbolBits, alternateBits, true);
    }

    public final void updateSymbolInfoForCodewords() {
        updateSymbolInfo(getCodewordCount());
    }

    public final boolean hasMoreChars() {
        return position < message.length() - trailingCount;
    }
}
