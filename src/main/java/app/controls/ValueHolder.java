/*
 * Declares a single accessor for a string value that implementers supply.
 */
package app.controls;

public interface ValueHolder {
  String getValue();
}
