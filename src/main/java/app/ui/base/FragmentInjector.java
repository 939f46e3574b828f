/*
 * Injection entry point that the generated component must implement, because HiltFragmentBase
 * casts its component to this type.
 */
package app.ui.base;

public interface FragmentInjector {
    void inject3(BaseSettingsFragment fragment);
}
