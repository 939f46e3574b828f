package app.codec.datamatrix;

import java.util.Arrays;

public class CodewordMatrix {
    public final CharSequence text;
    public final int width, height;
    public final byte[] bits;

    public CodewordMatrix(CharSequence text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
        // Row-major layout: module (x, y) is stored at index y * width + x.
        bits = new byte[(width * height)];
        // -1 marks a module that has not been placed yet
        Arrays.fill(bits, (byte) -1);
    }

    /**
     * A module counts as set once it is placed, whether it holds 0 or 1. Only unplaced modules
     * stay at -1.
     */
    public final boolean isSet(int x, int y) {
        return bits[y * width + x] >= 0;
    }

    public final void placeCharBit(int row, int col, int pos, int bitIdx) {
        // Positions outside the symbol wrap around to the opposite edge
        if (row < 0) {
            row += height;
            col += 4 - (height + 4) % 8;
        }
        if (col < 0) {
            col += width;
            row += 4 - (width + 4) % 8;
        }

        // bitIdx 1 picks the top bit (1 << 7 = 128) and bitIdx 8 picks bit 0. setBit takes x
        // first, so col is passed before row.
        setBit(col, row, (text.charAt(pos) & (1 << (8 - bitIdx))) != 0);
    }

    public final void setBit(int x, int y, boolean bit) {
        bits[y * width + x] = (byte) (bit ? 1 : 0);
    }

    // Places the eight bits of one codeword in the modules up and left of (row, col)
    public final void placeCharacter(int row, int col, int pos) {
        placeCharBit(row - 2, col - 2, pos, 1);
        placeCharBit(row - 2, col - 1, pos, 2);
        placeCharBit(row - 1, col - 2, pos, 3);
        placeCharBit(row - 1, col - 1, pos, 4);
        placeCharBit(row - 1, col, pos, 5);
        placeCharBit(row, col - 2, pos, 6);
        placeCharBit(row, col - 1, pos, 7);
        placeCharBit(row, col, pos, 8);
    }
}
