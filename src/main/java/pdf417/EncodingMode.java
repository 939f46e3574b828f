/*
 * Names four encoding modes for PDF417 data: AUTO, TEXT, BYTE and NUMERIC.
 */
package pdf417;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
