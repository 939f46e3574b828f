/*
 * Carries the eleven values of a click-create-project event and writes them onto a ConfigBuilder
 * when invoked. invoke sets the key and puts the values as named pairs. It then runs
 * Analytics.appsFlyer on a ScopedBuilder made from the resulting Event and stores that builder's
 * results back on the ConfigBuilder. AnalyticsEventLogger creates one of these per click and hands
 * it to ShareEventFactory.simpleEvent.
 */
package app.analytics;

import analytics4.Event;
import app.analytics.AnalyticsEvents.ActionButton;
import app.analytics.AnalyticsEvents.ActionScreen;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

public final class ClickCreateProjectEvent extends Lambda implements Function1 {

    public final String postId;

    public final String slug;

    public final String hashtag;

    public final String feedLocale;

    /**
     * The device language supplied by the logger; it is separate from feedLocale.
     */
    public final String locale;

    public final String color;

    public final String buttonAction;

    public final String buttonLink;

    public final String effectType;

    public final ActionScreen actionScreen;

    public final ActionButton actionButton;

    public ClickCreateProjectEvent(String postId, String slug, String hashtag, String feedLocale,
                                   String locale, String color, String buttonAction,
                                   String buttonLink, String effectType, ActionScreen actionScreen,
                                   ActionButton actionButton) {
        // Arity 1 for the Kotlin Lambda base, matching the single ConfigBuilder argument of
        // invoke.
        super(1);

        this.postId = postId;
        this.slug = slug;
        this.hashtag = hashtag;
        this.feedLocale = feedLocale;
        this.locale = locale;
        this.color = color;
        this.buttonAction = buttonAction;
        this.buttonLink = buttonLink;
        this.effectType = effectType;
        this.actionScreen = actionScreen;
        this.actionButton = actionButton;
    }

    @Override
    public Object invoke(Object eventKey) {
        ConfigBuilder putPairs = (ConfigBuilder) eventKey;

        putPairs.key = "click_create_project";
        // Eleven slots, one per field. The two enum fields are stored as the enum values
        // themselves and are not converted to strings here.
        Pair[] pairArr = new Pair[11];
        pairArr[0] = new Pair<>("post_id", this.postId);
        pairArr[1] = new Pair<>("slug", this.slug);
        pairArr[2] = new Pair<>("hashtag", this.hashtag);
        pairArr[3] = new Pair<>("feed_locale", this.feedLocale);
        pairArr[4] = new Pair<>("locale", this.locale);
        pairArr[5] = new Pair<>("color", this.color);
        pairArr[6] = new Pair<>("button_action", this.buttonAction);
        pairArr[7] = new Pair<>("button_link", this.buttonLink);
        pairArr[8] = new Pair<>("effect_type", this.effectType);
        pairArr[9] = new Pair<>("action_screen", this.actionScreen);
        pairArr[10] = new Pair<>("action_button", this.actionButton);
        putPairs.putPairs(pairArr);
        // Built after putPairs so that the Event sees all eleven properties.
        ScopedBuilder other2 = new ScopedBuilder(new Event(putPairs.key, putPairs.properties, putPairs.extras));

        Analytics.appsFlyer(other2);
        // Without this assignment, the builder would keep whatever results it had before invoke.
        putPairs.results = other2.results;

        return Unit.INSTANCE;
    }
}
