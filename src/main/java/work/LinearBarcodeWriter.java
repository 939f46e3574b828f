/*
 * Adds no members of its own; all of its behaviour, including barcode encoding, comes from
 * OneDimensionalCodeWriter.
 */
package work;

public class LinearBarcodeWriter extends OneDimensionalCodeWriter{
}
