/*
 * Context-available listener that runs member injection for the personal data activity through its
 * generated component, at most once per activity.
 */
package app.personaldata;

import android.content.Context;

import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;

public class PersonalDataActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
   public final PersonalDataBaseActivity activity;

   @Override
   public void onContextAvailable(Context context) {
      // The activity's injected flag guards against a second dispatch.
      if(!activity.injected) {
         activity.injected = true;
         ((PersonalDataInjector)activity.generatedComponent()).injectActivity((PersonalDataActivity)activity);
      }

   }

   public PersonalDataActivityInjector(PersonalDataBaseActivity activity) {
      super();
      this.activity = activity;
   }
}
