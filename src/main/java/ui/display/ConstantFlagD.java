/*
 * A flag supplier that always returns the boolean fixed at construction.
 */
package ui.display;

public final class ConstantFlagD implements DisplayOptions.FlagSupplier {
    public final boolean value;

    public ConstantFlagD(boolean value) {
        this.value = value;
    }

    @Override
    public boolean get() {
        return value;
    }
}
