package app.settings2;

import android.view.View;

// The settings screen's backdrop click: tells the navigator the screen closes, then leaves the back stack.
public final class SettingsCloseClickListener implements View.OnClickListener {
    public final Object target;

    public SettingsCloseClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
				SettingsFragment fragment = (SettingsFragment) target;
				fragment.getNavigator().onClose();
				fragment.getParentFragmentManager().popBackStack();
    }
}
