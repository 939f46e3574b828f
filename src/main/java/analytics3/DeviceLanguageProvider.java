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

    public DeviceLanguageProvider(ProcessorHub processorHub, int i) {
        if (i != 1) {
            this.eventSink = processorHub;
            return;
        }
        this.eventSink = processorHub;
    }

    /**
     * Reads the JVM default locale on every call, so a locale change is picked up. Returns a
     * language code such as "en".
     */
    public String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }
}
