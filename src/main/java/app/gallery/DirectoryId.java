/*
 * Wraps a raw long directory id in a value type compared by its number. The static valuesEqual and
 * formatValue let MediaDirectory, which stores the bare long, compare and print ids the same way.
 */
package app.gallery;

public final class DirectoryId {
    public final long value;

    public DirectoryId(long j) {
        this.value = j;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public boolean equals(Object obj) {
        long value = this.value;
        return (obj instanceof DirectoryId) && (value == ((DirectoryId) obj).value);
    }

    public String toString() {
        return formatValue(this.value);
    }

    public static boolean valuesEqual(long first, long second) {
        return first == second;
    }

    public static String formatValue(long value) {
        return "DirectoryId(value=" + value + ")";
    }
}
