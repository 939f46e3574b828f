/*
 * Handles an incoming link URI. Once the terms have been accepted, it resolves a value by rule
 * index: the device language for rule 0, the second path segment for rule 1. Then, if asked, it
 * starts the home screen intent. The pathRules map pairs each path pattern with the rule index
 * that saveToGallery branches on, and getLabels exposes that same map. saveToGallery runs in one
 * pass and returns Unit.INSTANCE without suspending.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.logger.Logger2;

import navigation.HomeIntentFactory;

import app.settings.AppSettings;

import app.deeplink2.MediaExporter;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigDefaults;

import config3.StoreHolder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class DeepLinkHandler
        implements MediaExporter {
    public static final Logger2 DEFAULT_DISPATCHER = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final Map<String, Integer> pathRules;
    public final StoreHolder featureGate;
    public final HomeIntentFactory storage;

    public DeepLinkHandler(HomeIntentFactory storage, StoreHolder featureGate) {
        this.storage = storage;
        this.featureGate = featureGate;
        this.pathRules = MapsKt.mapOf(new Pair("posts", 0), new Pair("posts/*", 1));
    }

    @Override
    public Object saveToGallery(Context context, Uri data, int ruleIndex, boolean addHomeIntent, Continuation<? super Unit> continuation) {
        String imageUri;
        if (DEFAULT_DISPATCHER == null) {
            throw null;
        }
        Logger2.Companion loggerCompanion = Logger2.companion;
        int logLevel = Logger2.level;

        // featureGate must be an AppSettings here, or the cast throws ClassCastException; when the
        // terms are not accepted, nothing is launched.
        AppSettings appSettings = (AppSettings) this.featureGate;
        if (!appSettings.isTermsAccepted()) {
            return Unit.INSTANCE;
        }
        data.getQueryParameter("slug");
        List<String> pathSegments = data.getPathSegments();

        // Rule 0 picks the first entry of ConfigDefaults.SUPPORTED_LANGUAGES equal to the device language
        // code, or null if none matches.
        if (ruleIndex == 0) {
            String currentLocale = Locale.getDefault().getLanguage();
            Iterator<String> it = ConfigDefaults.SUPPORTED_LANGUAGES.iterator();
            while (true) {
                if (!it.hasNext()) {
                    imageUri = null;
                    break;
                }
                imageUri = it.next();

                if (Intrinsics.areEqual(imageUri, currentLocale)) {
                    break;
                }
            }

        } else {
            // Any index other than 0 or 1 returns before the launch step, so no activity starts.
            if (ruleIndex != 1) {
                return Unit.INSTANCE;
            }
            // For a path such as posts/42 the segments are [posts, 42], which gives "42"; a path
            // with fewer than two segments throws IndexOutOfBoundsException.
            imageUri = pathSegments.get(1);
        }

        if (DEFAULT_DISPATCHER == null) {
            throw null;
        }
        Logger2.Companion loggerCompanion2 = Logger2.companion;
        int logLevel2 = Logger2.level;


        // Launching Activities.
        ArrayList intents = new ArrayList();
        if (addHomeIntent) {
            intents.add(this.storage.create(context));
        }
        // The list holds at most the home intent, so activities start only when addHomeIntent is
        // true.
        if (!intents.isEmpty()) {
            context.startActivities((Intent[]) intents.toArray(new Intent[0]));
        }
        return Unit.INSTANCE;
    }

    @Override
    public Map<String, Integer> getLabels() {
        return this.pathRules;
    }

    @Override
    public String getName() {
        return "api.velbero.app";
    }
}
