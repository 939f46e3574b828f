/*
 * Holds a PDF417 symbol as an array of ModuleRow blocks, all created up front with the same size,
 * plus a public cursor, currentIndex, that selects the block currentBlock() returns. The cursor
 * starts at -1, so it must be raised before currentBlock() is called, or the array access throws.
 * scale() expands the blocks into a byte grid.
 */
package pdf417;

import barcode.ModuleRow;

// Represents a full PDF417 symbol matrix, containing all blocks
public final class SymbolMatrix {
    public final ModuleRow[] blocks;
    public int currentIndex;

    public SymbolMatrix(int blockCount, int height) {
        this.blocks = new ModuleRow[blockCount];

        for (int i = 0; i < this.blocks.length; ++i) {
            // Each block is built with ((height + 4) * 17) + 1 and 4; height 3 gives 120.
            this.blocks[i] = new ModuleRow(((height + 4) * 17) + 1, 4);
        }

        this.width = (17 * height);
        this.blockCount = blockCount;
        currentIndex = -1;
    }
    public final int width;
    public final int blockCount;

    public final ModuleRow currentBlock() {
        return this.blocks[this.currentIndex];
    }

    // Stretches every module horizontally and every block vertically, with the rows in reverse order
    public byte[][] scale(int verticalMultiplier, int horizontalMultiplier) {
        byte[][] scaled = new byte[this.blockCount * horizontalMultiplier][this.width * verticalMultiplier];
        int scaledY = 0;
        // Output row y copies block y / horizontalMultiplier and is stored at row total-1-y, so
        // block 0 ends up at the bottom. With 2 blocks and horizontalMultiplier 3, y = 0 fills row
        // 5. Each module is repeated verticalMultiplier times along the line.
        for (int y = 0; y < blockCount * horizontalMultiplier; y++) {
            scaledY = (blockCount * horizontalMultiplier - y) - 1;
            var block = blocks[y / horizontalMultiplier];
            byte[] scannerLine = new byte[verticalMultiplier * ((byte[]) block.modules).length];
            for (int x = 0; x < scannerLine.length; x++) {
                scannerLine[x] = ((byte[]) block.modules)[x / verticalMultiplier];
            }
            scaled[scaledY] = scannerLine;
        }
        return scaled;
    }
}
