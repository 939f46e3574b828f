/*
 * Builder callback that fills a ConfigBuilder as the media_selected analytics event, sends it
 * through Analytics.track, and copies the tracking results back onto the builder. The four
 * tracking values and the optional sample id are captured at construction and read on each
 * invocation.
 */
package app.survey.events;

import analytics4.Event;
import tracking.Analytics;
import analyticslogger.AnalyticsLogger;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.TemplateType;
import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaSelectedEvent extends Lambda implements Function1 {
    public final AnalyticsLogger.Action sourceType;
    public final MediaSource mediaSource;
    public final TemplateType sampleType;
    public final ConversionType source;
    public final String sampleId;

    @Override
    public Object invoke(Object value) {
        ConfigBuilder builder = (ConfigBuilder) value;
        builder.key = "media_selected";

        AnalyticsLogger.Action sourceType = this.sourceType;
        MediaSource mediaSource = this.mediaSource;
        TemplateType sampleType = this.sampleType;
        ConversionType source = this.source;

        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("source_type", sourceType);
        pairs[1] = new Pair("media_source", mediaSource);
        pairs[2] = new Pair("sample_type", sampleType);
        pairs[3] = new Pair("source", source);
        // All four pairs go to putPairs even when a value is null. Only sampleId is checked for
        // presence.
        builder.putPairs(pairs);

        String sampleId = this.sampleId;
        if (sampleId != null) {
            // The id gets a .mp4 suffix, so sampleId "intro" becomes "intro.mp4". A null sampleId
            // adds no sample_id pair.
            String id = sampleId + ".mp4";

            Pair[] samplePairs = new Pair[1];
            samplePairs[0] = new Pair("sample_id", id);
            builder.putPairs(samplePairs);
        }

        // The Event is built after every pair has been put, so it sees the full key, values and
        // cache flag.
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.values, builder.cacheEnabled));
        Analytics.track(scopedBuilder);
        // Copied after track returns, so the caller's builder holds whatever tracking stored in
        // the scoped builder.
        builder.results = scopedBuilder.results;
        return Unit.INSTANCE;
    }

    public MediaSelectedEvent(AnalyticsLogger.Action sourceType, MediaSource mediaSource, TemplateType sampleType, ConversionType source, String sampleId) {
        super(1);
        this.sourceType = sourceType;
        this.mediaSource = mediaSource;
        this.sampleType = sampleType;
        this.source = source;
        this.sampleId = sampleId;
    }
}
