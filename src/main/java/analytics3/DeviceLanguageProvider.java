package analytics3;

import app.analytics3.ProcessorHub;
import app.storage.ScreenTypes;
import java.util.Locale;
import share.flow.SocialShareTypes;

/**
 * Supplies the device language and holds the ProcessorHub it was given.
 */
public final class DeviceLanguageProvider implements ScreenTypes, SocialShareTypes {
    public final ProcessorHub eventSink;
    /** eventSink under the name the stories view model's observer reads it by. */
    public final ProcessorHub tracker;

    public DeviceLanguageProvider(ProcessorHub processorHub, int i) {
        if (i != 1) {
            this.eventSink = processorHub;
            this.tracker = processorHub;
            return;
        }
        this.eventSink = processorHub;
        this.tracker = processorHub;
    }

    /**
     * Reads the JVM default locale on every call, so a locale change is picked up. Returns a
     * language code such as "en".
     */
    public String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /** getLanguage2 in the form the stories view model's observer calls it (the feed events' locale). */
    public String screenName() {
        return getLanguage2();
    }

    /** getLanguage2 in the form the stories view model calls it. */
    public String getLanguage() {
        return getLanguage2();
    }
}
