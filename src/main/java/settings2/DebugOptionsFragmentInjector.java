package settings2;

/**
 * BaseHiltPreferenceFragment casts its generated component to this type to inject the debug
 * options screen.
 */
public interface DebugOptionsFragmentInjector {
    void injectDebugOptionsFragment(DebugOptionsFragment fragment);
}
