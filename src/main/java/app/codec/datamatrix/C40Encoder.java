package app.codec.datamatrix;

import encoders.Objects2;

public final class C40Encoder extends Objects2 {
    @Override
    public final int getCodewordsPerChar() {
        return 2;
    }

    @Override
    public final int encodeChar(char c, StringBuilder out) {
        final char n;
        if (c == ' ') {
            n = (char) 3;
        } else if (c >= '0' && c <= '9') {
            n = (char) (c - '0' + 4);
        } else if (c >= 'a' && c <= 'z') {
            n = (char) (c - 'a' + 14);
        } else {
            // Everything else is written as a shift character followed by its value
            final char shifted;
            if (c < ' ') {
                out.append('\u0000');
                shifted = c;
            } else if (c <= '/') {
                out.append('\u0001');
                shifted = (char) (c - 33);
            } else if (c <= '@') {
                out.append('\u0001');
                shifted = (char) (c - 58 + 15);
            } else if (c <= 'Z') {
                out.append('\u0002');
                shifted = (char) (c - 65 + 1);
            } else if (c <= '_') {
                out.append('\u0001');
                shifted = (char) (c - 91 + 22);
            } else if (c == '`') {
                out.append('\u0002');
                shifted = (char) (c - 96);
            } else if (c <= 127) {
                out.append('\u0002');
                shifted = (char) (c - 123 + 27);
            } else {
                out.append("\u0001\u001e");
                return 2 + encodeChar((char) (c - 128), out);
            }
            out.append(shifted);
            return 2;
        }

        out.append(n);
        return 1;
    }
}
