/*
 * Empty page fragment that only inflates the blank onboarding layout. The pager adapter creates
 * one of these for every page.
 */
package app.onboarding2;

import app.ui.base.BaseSettingsFragment;

public final class BlankFragment extends BaseSettingsFragment {
    public BlankFragment() {
        super(com.velbero.app.R.layout.fragment_onboarding_blank);
    }
}
