/*
 * Dispatches a click by the action code given at construction. Code 0 records an invite tap and an
 * impression on the target SettingsFragment, then opens the invite screen as a child fragment.
 * Code 1 calls onBackPressed on the fragment's activity.
 */
package com.velbero.app.settings;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import c.a.a.a.f.f.InviteTracker;
import c.a.a.a.f.InviteFriendsFragment;

import w0.b0.h;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object anchor;

    public ClickListener(int action, Object target, Object anchor) {
        this.action = action;
        this.target = target;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 reaches throw null, which raises NullPointerException.
        int i = this.action;
        if (i == 0) {
            SettingsFragment settingsFragment = (SettingsFragment) this.target;

            // Tapped is recorded before shown, and both use the settings source.
            settingsFragment.inviteTracker.trackTapped(InviteTracker.Source.SETTINGS);
            ((SettingsFragment) this.target).inviteTracker.trackShown(InviteTracker.Source.SETTINGS);

            ((SettingsFragment) this.target).showChildFragment(InviteFriendsFragment.Companion.create(InviteTracker.Source.SETTINGS),
                    "InviteFriendsFragment");
        } else if (i == 1) {
            SettingsFragment settingsFragment2 = (SettingsFragment) this.target;

            h[] properties = SettingsFragment.delegatedProperties;
            Activity activity = settingsFragment2.p();
            // A missing or finishing activity ends the click without back navigation, so a close
            // tap during teardown is ignored.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ComponentActivity componentActivity = settingsFragment2.p();
            if (componentActivity != null) {
                componentActivity.onBackPressed();
            }
        } else {
            throw null;
        }
    }
}
