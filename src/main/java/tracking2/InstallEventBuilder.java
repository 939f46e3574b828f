/*
 * Fills an event builder with the install event's fields and resolves it through the install
 * scope. The caller's builder is configured first and then snapshotted into an Event. That Event
 * is passed through InstallSource inside a ScopedBuilder, and the scope's results are copied back
 * onto the caller's builder.
 */
package tracking2;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import analytics4.Event;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class InstallEventBuilder extends Lambda implements Function1
{
    public final boolean reinstall;
    public final TrackingData.Install data;

    @Override
    public Object invoke(Object builder)
    {
        final ConfigBuilder eventBuilder = (ConfigBuilder) builder;
        eventBuilder.key = "install";
        eventBuilder.cacheEnabled = reinstall;
        final TrackingData.Install installData = data;

        // These values must be added before the Event below is built, since the Event takes the
        // builder's key, values and cache flag at that moment.
        eventBuilder.putNonNull(MapsKt.mapOf(new Pair("event_time", installData.eventTime()), new Pair("sub1",
                installData.afSub1()), new Pair("sub2", installData.afSub2()), new Pair("sub3", installData
                        .afSub3()), new Pair("sub4", installData.afSub4()), new Pair("media_source", installData
                        .mediaSource()), new Pair("platform", "android")));

        ScopedBuilder scoped;
        final Event event =
            new Event(eventBuilder.key, eventBuilder.values, eventBuilder.cacheEnabled);
        scoped = new ScopedBuilder(event);
        // InstallSource names the scope "velbero_install", and its results are copied back onto this
        // builder.
        tracking.Analytics.applyEnd(scoped, InstallSource.INSTANCE);
        eventBuilder.results = scoped.results;

        return Unit.INSTANCE;
    }

    public InstallEventBuilder(boolean reinstall, TrackingData.Install data)
    {
        super(1);
        this.reinstall = reinstall;
        this.data = data;
    }
}
