/*
 * Hosts the settings screen. onCreate calls p1 before super.onCreate and then sets the settings
 * layout. A back press runs the superclass handling, tells settingsRouter to close, and sets the
 * exit transition.
 */
package com.velbero.app.settings;

import android.os.Bundle;

import core.app.main.BaseActivity;
import core.app.main.screens.settings.SettingsRouter;

import com.velbero.app.R;

import t0.b.c_2;

public final class SettingsActivity extends BaseActivity implements c_2 {
    public t0.b.b<Object> androidInjector;
    public SettingsRouter settingsRouter;

    @Override
    public t0.b.a<Object> e() {
        return this.androidInjector;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.settingsRouter.close();
        // An enter animation of 0 means none; only the outgoing screen slides down.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle bundle) {
        c.h.b.f.a.p1(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
    }
}
