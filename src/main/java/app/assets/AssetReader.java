package app.assets;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velbero.app.R;

import java.util.Collections;

import kc.SettingsRepository;
import whatsnew.WhatsNewInfo;

/**
 * Reads content bundled with the app. Kind 1 serves the what's-new pages: one page with its
 * title, subtitle and looping video, keyed by the installed version name so the screen is shown
 * once per version.
 */
public final class AssetReader implements SettingsRepository, t1.Preferences {
    public final Context context;
    public final int kind;

    public AssetReader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public WhatsNewInfo getWhatsNewInfo() {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return new WhatsNewInfo(version, Collections.singletonList(
                new WhatsNewInfo.Item(R.string.whats_new_page_title, R.string.whats_new_page_subtitle, R.raw.whats_new_video)));
    }
}
