/*
 * A flag supplier that always returns the boolean fixed at construction.
 */
package ui.display;

public final class ConstantFlagB implements DisplayOptions.FlagSupplier {
    public final boolean value;

    public ConstantFlagB(boolean value) {
        this.value = value;
    }

    @Override
    public boolean get() {
        return value;
    }
}
