/*
 * Deep link handler that opens the personal data screen: getName and getLabels describe the link
 * it matches, and saveToGallery starts the screen, optionally with the home screen beneath it.
 */
package app.personaldata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.deeplink2.MediaExporter;
import navigation.HomeIntentFactory;
import app.logger.Logger2;

import com.velbero.app.feature.settings.ui.privacy.PersonalDataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import kotlin.Unit;

public final class PersonalDataDeepLinkHandler implements MediaExporter {
    public final HomeIntentFactory navigator;
    public final Map<String, Integer> paths;
    public final static Logger2 DEFAULT_FLAGS = Logger2.Companion.fromStackTrace(Logger2.Companion, null, 1);

    public PersonalDataDeepLinkHandler(HomeIntentFactory navigator) {
        super();
        this.navigator = navigator;
        // One path, "personaldata", mapped to 0.
        this.paths = Collections.singletonMap("personaldata", 0);
    }

    @Override
    public Object saveToGallery(Context context, Uri uri, int flags, boolean withBack, kotlin.coroutines.Continuation<? super Unit> completion) {
        ArrayList extraIntents = new ArrayList();
        if (withBack) {
            // The home intent goes first, so startActivities places it under the personal data
            // screen and back navigation has a target.
            extraIntents.add(this.navigator.create(context));
        }

        Intent intent = new Intent(context, PersonalDataActivity.class);
        extraIntents.add(intent);
        if (extraIntents.isEmpty()) {
            return Unit.INSTANCE;
        } else {
            // toArray with a zero-length array allocates a correctly sized Intent[]; it holds two
            // intents when withBack is true, otherwise one.
            Intent[] intents = (Intent[]) extraIntents.toArray(new Intent[0]);
            context.startActivities(intents);
            return Unit.INSTANCE;
        }
    }

    @Override
    public String getName() {
        // Fixed host name returned for every instance.
        return "api.velbero.app";
    }

    @Override
    public Map<String, Integer> getLabels() {
        return this.paths;
    }
}
