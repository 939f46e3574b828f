/*
 * Adds an int to a running hash value and multiplies the sum by a factor.
 */
package app.effects;

public final class HashUtil {

    public static int hashCombine(int first, int result, int initial) {
        return (Integer.hashCode(first) + result) * initial;
    }
}
