/*
 * Keeps a fixed label for an option holder and returns it as its text form.
 */
package app.controls;

public abstract class OptionBase<T extends Adjustable> implements Adjustable.Holder<T> {

  public final String label;

  public OptionBase(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return label;
  }
}
