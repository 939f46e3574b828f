/*
 * Grid of bytes addressed by column x and row y and stored row by row, with a text dump that shows
 * cells holding 0 or 1 as digits and any other value as blank.
 */
package app.matrix;

public final class ByteMatrix {

    /**
     * Indexed [y][x], so the outer array holds height rows of width bytes each.
     */
    public final byte[][] rows;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        rows = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return rows[y][x];
    }

    public void set(int x, int y, int value) {
        // Keeps only the low 8 bits, so set(x, y, 257) stores 1 and set(x, y, 255) reads back as
        // -1.
        rows[y][x] = (byte) value;
    }

    public void setBit(int x, int y, boolean value) {
        rows[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each cell adds two characters to the dump, and each row then ends with a newline.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] row = rows[y];
            for (int x = 0; x < width; ++x) {
                switch (row[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
