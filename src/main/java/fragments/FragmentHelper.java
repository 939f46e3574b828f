package fragments;

/**
 * The navigation helper a screen's component hands it (the start screen's router).
 */
public interface FragmentHelper {
}
