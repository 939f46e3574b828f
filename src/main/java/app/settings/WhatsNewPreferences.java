package app.settings;

import android.content.SharedPreferences;

import java.util.Objects;

import config3.WhatsNewConfig;
import cq.h_2;
import wp.i_2;
import wp.q;
import wp.x_2;
import wp.y_2;
import yp.c_2;

/**
 * Flags for the what's-new screen: shown markers are written directly, debug flags go through
 * delegates.
 */
public final class WhatsNewPreferences implements WhatsNewConfig {
    public static final h_2<Object>[] PROPERTIES;
    public final c_2 debugForceShow;
    public final c_2 debugShowDebugItems;
    public final SharedPreferences preferences;

    static {
        q propertyReference = new q(WhatsNewPreferences.class, "debugShowDebugItems", "getDebugShowDebugItems()Z", 0);
        y_2 factory = x_2.a;
        Objects.requireNonNull(factory);
        q propertyReference2 = new q(WhatsNewPreferences.class, "debugForceShow", "getDebugForceShow()Z", 0);
        Objects.requireNonNull(factory);
        PROPERTIES = new h_2[]{propertyReference, propertyReference2};
    }

    public WhatsNewPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;

        new SettingsImpl(sharedPreferences);

        this.debugShowDebugItems = i_2.d(sharedPreferences, "com.velbero.app.whatsNewSettings.DebugShowDebugItems", false, false, 6);
        this.debugForceShow = i_2.d(sharedPreferences, "com.velbero.app.whatsNewSettings.DebugForceShow", false, false, 6);
    }

    @Override
    public void markAsShown(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // The key shares the prefix of the two debug keys, so passing "DebugForceShow" would set
        // that flag.
        editor.putBoolean("com.velbero.app.whatsNewSettings." + key, true);
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        editor.apply();
    }
}
