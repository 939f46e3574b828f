/*
 * Reads attribution values from the conversion settings and builds the install event batch. The
 * event meant for the attribution tracker is handed to that tracker. The installTracked setting is
 * set only when the tracker calls back, so a send that finds no event or no tracker leaves it
 * false.
 */
package tracking2;

import app.settings.ConversionSettings;
import config3.ConversionConfig;

import kotlin.Unit;

import app.analytics3.ProcessorHub;

import analytics4.Event;
import analytics4.EventMapping;

import java.util.Objects;

import app.logger.Logger2;


import kotlin.reflect.KProperty;

import events.ShareEventFactory;

import analytics.tracker.ServerTracker;

/**
 * {@link Sender} that reports the install event to the attribution tracker
 * and remembers when it was tracked.
 */
public final class InstallTracker implements Sender
{
    public static final Logger2 logger;
    public final ConversionConfig config;
    public final ProcessorHub dispatcher;
    
    @Override
    public void send()
    {
        // Remains of an inlined logging call; they have no effect.
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // Event time is the current Unix time in whole seconds, as a string; for example, 1000500
        // ms gives "1000".
        final String eventTime = String.valueOf(System.currentTimeMillis() / 1000L);
        // config must be a ConversionSettings or this cast throws ClassCastException. Delegated
        // properties 0 to 4 hold the four sub values and the media source, and property 5 holds
        // the tracked flag.
        final ConversionSettings preferences = (ConversionSettings) config;
        final KProperty[] properties = ConversionSettings.$$delegatedProperties;
        final TrackingData.Install data = new TrackingData.Install(eventTime,
                (String) preferences.afSub1$delegate.getValue(preferences, properties[0]),
                (String) preferences.afSub2$delegate.getValue(preferences, properties[1]),
                (String) preferences.afSub3$delegate.getValue(preferences, properties[2]),
                (String) preferences.afSub4$delegate.getValue(preferences, properties[3]),
                (String) preferences.mediaSource$delegate.getValue(preferences, properties[4]));
        final ConversionSettings current = (ConversionSettings) config;
        // True while the install has not yet been recorded as tracked; this becomes the event's
        // cache flag.
        final boolean reinstall = !(Boolean) current.installTracked$delegate.getValue(current, properties[5]);
        final EventMapping batch = ShareEventFactory.build(new InstallEventBuilder(reinstall, data));
        final ServerTracker.TrackerFactory attribution = ServerTracker.TrackerFactory.instance;
        final Event event = batch.events.get(attribution);
        if (event != null)
        {
            final ServerTracker tracker = dispatcher.getFeature(attribution);
            if (tracker != null)
            {
                // The callback stores the tracked flag, so later sends build the event with the
                // cache flag false.
                tracker.trackEvent(event, () -> {
                    final ConversionSettings settings = (ConversionSettings) config;
                    settings.installTracked$delegate.setValue(settings, ConversionSettings.$$delegatedProperties[5],
                            Boolean.TRUE);
                    return Unit.INSTANCE;
                });
            }
        }
    }
    
    public InstallTracker(ConversionConfig config, ProcessorHub dispatcher)
    {
        this.config = config;
        this.dispatcher = dispatcher;
    }
    
    static
    {
        logger = Logger2.Companion.create$default(Logger2.Companion, null, 1);
    }
}
