/*
 * Contract for filling a MainActivity's dependencies; the activity's generated component is cast
 * to it before injection.
 */
package app.main;

import com.velbero.app.main.ui.MainActivity;

public interface ActivityInjector {
    void inject(MainActivity activity);
}
