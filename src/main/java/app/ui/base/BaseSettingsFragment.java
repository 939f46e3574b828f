/*
 * Base for settings screens. Once Hilt has injected it, it tags a logger and a screen-view
 * analytics event with the concrete subclass's simple name.
 */
package app.ui.base;

import javax.inject.Inject;

import app.analytics.AnalyticsEvents;

import app.logger.Logger2;

import kotlin.jvm.internal.Reflection;

public abstract class BaseSettingsFragment extends HiltFragmentBase {

    public final Logger2 resolver;

    public int state;

    public BaseSettingsFragment(int contentLayoutId) {
        super(contentLayoutId);
        Logger2.Companion companion = Logger2.Companion;
        // The name comes from the runtime class, so each subclass gets its own tag. A null simple
        // name, as Kotlin reports for anonymous classes, falls back to the empty string.
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        this.resolver = companion.create(simpleName != null ? simpleName : "");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents viewModel = getViewModel();
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        viewModel.logScreenView(simpleName != null ? simpleName : "");
    }

    @Inject
    public AnalyticsEvents sessionManager;


    /**
     * Returns the injected field, or null until injectIfNeeded has run during onAttach.
     */
    public final AnalyticsEvents getViewModel() {
        AnalyticsEvents analyticsEvents = this.sessionManager;
        if (analyticsEvents != null) {
            return analyticsEvents;
        }
        return null;
    }
}
