/*
 * An enum of exactly two constants, with no fields or methods of its own.
 */
package effects.model;

public enum Source {
        PINTEREST,
        VELBERO;

    private Source() {
    }
}
