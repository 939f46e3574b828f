/*
 * Injects the application object; VelberoAppBase calls it from onCreate.
 */
package app.di2;

import com.velbero.app.VelberoApp;

public interface AppInjector {
    void inject(VelberoApp app);
}
