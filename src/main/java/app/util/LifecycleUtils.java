package app.util;

/**
 * The navigation helper the editor screen's component hands it.
 */
public interface LifecycleUtils {
}
