/*
 * A fixed symbol description with ten error blocks and a per-region limit of 156 or 155.
 */
package app.codec.datamatrix;

public final class MatrixSymbolInfo extends AppComponent {

  public MatrixSymbolInfo() {
    super(false, 1558, 620, 22, 22, 36, -1, 62);
  }

  @Override
  public int getDataRegionLimit(int n) {
    return n <= 8 ? 156 : 155;
  }

  @Override
  public int getErrorBlocks() {
    return 10;
  }
}
