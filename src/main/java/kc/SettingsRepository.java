package kc;

import whatsnew.WhatsNewInfo;

/**
 * Source of the what's-new pages that ship with this version of the app.
 */
public interface SettingsRepository {
    WhatsNewInfo getWhatsNewInfo();
}
