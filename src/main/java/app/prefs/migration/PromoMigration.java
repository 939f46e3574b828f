/*
 * Four migrations chosen by variant: variant 1 is version 14, variant 2 is version 4, variant 3 is
 * version 9, and any other variant is version 10. Variant 0 clears the promo-link, purchase,
 * subscription, unlock and debug keys. Variant 1 sets the privacy-policy-update flag to false, and
 * variant 2 removes terms acceptance. Any other variant derives the pro flag from two stored
 * expiry times.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Calendar;

public final class PromoMigration extends Migrations.Migration {
    public final int variant;

    public PromoMigration(int one) {
        super(one == 1 ? 14 : one == 2 ? 4 : one == 3 ? 9 : 10);
        this.variant = one;
    }

    public void migrate(SharedPreferences prefs) {
        int id = this.variant;
        long expiryMillis;
        switch (id) {
            case 0:
                Editor edit = prefs.edit();
                edit.remove("com.velbero.app.promolinkSettings.PromoLinkLTOExpiryTime");
                edit.remove("com.velbero.app.promolinkSettings.PromoLinkActivated");
                edit.remove("com.velbero.app.promolinkSettings.PromoLinkNewUser");
                edit.remove("com.velbero.app.promolinkSettings.GrabPromoLinkOfferDialogShown");
                edit.remove("com.velbero.app.purchaseSettings.UnlockByFollowingAccountUsed");
                edit.remove("com.velbero.app.purchaseSettings.FlashSalePresented");
                edit.remove("com.velbero.app.purchaseSettings.LTOExpiryTime");
                edit.remove("com.velbero.app.user.ActivatedPromoCodes");
                edit.remove("com.velbero.app.user.SubscriptionExpiryTime");
                edit.remove("com.velbero.app.user.GivenProStatusExpiryTime");
                edit.remove("com.velbero.app.videoEditor.UnlockedEffectIds");
                edit.remove("com.velbero.app.debug.IAmPro");
                edit.remove("com.velbero.app.appSettings.PrimaryEditorFeature");
                edit.remove("com.velbero.app.appSettings.BlackFridayModeEnabled");
                edit.apply();
                return;
            case 1:
                Editor edit2 = prefs.edit();
                edit2.putBoolean("com.velbero.app.user.acceptedPrivacyPolicyUpdate", false);
                edit2.apply();
                return;
            case 2:
                Editor edit3 = prefs.edit();
                edit3.remove("com.velbero.app.appSettings.TermsAndConditionsAccepted");
                edit3.apply();
                return;
            default:
                // Both expiry times read 0 when absent, which is never later than now, so a user
                // with neither key comes out not pro.
                long expiryTime = prefs.getLong("com.velbero.app.user.GivenProStatusExpiryTime", 0);
                expiryMillis = prefs.getLong("com.velbero.app.user.SubscriptionExpiryTime", 0);
                boolean isPro = false;
                Calendar calendai = Calendar.getInstance();
                long currentMillis = calendai.getTimeInMillis();
                // Long.MIN_VALUE in the granted expiry counts as pro without checking the clock;
                // otherwise either expiry later than the current time does. For example, granted 0
                // and subscription one hour ahead gives true, while both in the past gives false.
                if (expiryTime == Long.MIN_VALUE) {
                    isPro = true;
                } else if (expiryTime > currentMillis) {
                    isPro = true;
                } else {



                    if (expiryMillis > currentMillis) {
                        isPro = true;
                    }
                }
                Editor edit4 = prefs.edit();
                edit4.putBoolean("com.velbero.app.user.IsVelberoPRO", isPro);
                // The granted expiry is then overwritten with Long.MIN_VALUE, so a later run of
                // this branch would yield pro whatever the earlier value was; variant 0, at
                // version 10, removes that key.
                edit4.putLong("com.velbero.app.user.GivenProStatusExpiryTime", Long.MIN_VALUE);
                edit4.apply();
                return;
        }
    }
}
