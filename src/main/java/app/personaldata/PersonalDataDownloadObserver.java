/*
 * Registers the fragment's download receiver for DownloadManager completion broadcasts each time
 * the view model posts true. A false value does nothing, and nothing in this class unregisters the
 * receiver. When the fragment has no context, registration is skipped.
 */
package app.personaldata;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.Observer;

// Registers the personal data screen's download receiver while its view model is downloading.
public final class PersonalDataDownloadObserver implements Observer<Object> {
    public final Object target;

    public PersonalDataDownloadObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
                  PersonalDataFragment personalDataFragment = (PersonalDataFragment) target;
                  Boolean registerReceiver = (Boolean) p;
                  int requestCode = PersonalDataFragment.REQUEST_CODE;
                  // Unboxing throws NullPointerException if null is posted.
                  if (registerReceiver) {
                      Context context = personalDataFragment.getContext();
                      if (context != null) {
                          // The action string is DownloadManager.ACTION_DOWNLOAD_COMPLETE, so the
                          // receiver hears each finished download.
                          context.registerReceiver(personalDataFragment.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                      }
                  }
                  return;
    }
}
