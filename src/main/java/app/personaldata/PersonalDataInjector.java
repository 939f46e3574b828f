package app.personaldata;

import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;

/**
 * Injects the members of PersonalDataActivity.
 */
public interface PersonalDataInjector {
   /**
    * Called at most once per activity, guarded by PersonalDataActivityInjector.
    */
   void injectActivity(PersonalDataActivity activity);
}
