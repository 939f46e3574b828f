package app.personaldata;

import android.view.View;

import kotlin.reflect.KProperty;

// The toolbar back click of a simple settings list screen.
public final class SettingsListBackClickListener implements View.OnClickListener {
    public final Object target;

    public SettingsListBackClickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
            SimpleSettingsListFragment fragment = (SimpleSettingsListFragment) this.target;
            KProperty<Object>[] properties = SimpleSettingsListFragment.PROPERTIES;
            fragment.onBack();
    }
}
