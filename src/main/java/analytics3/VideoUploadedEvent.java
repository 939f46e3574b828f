/*
 * Records a "video_uploaded" event for an imported video. Applied to a ConfigBuilder, it sets the
 * key and adds six properties: length, resolution, file size and frame rate, plus fixed values for
 * HDR and action screen. It builds and tracks an Event, applies EmptyStepB via applyFirst and
 * CompleteStepO via applyEnd, and copies the results back onto the builder.
 */
package analytics3;

import android.util.Size;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import analytics4.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tracking.Analytics;

import java.util.Arrays;

public final class VideoUploadedEvent extends Lambda implements Function1 {
    
    /**
     * The value is used as given, with no unit scaling: invoke only converts it to float and
     * formats it.
     */
    public final long videoLength;
    public final Size size;
    public final long fileSize;
    public final int fps;
    
    public VideoUploadedEvent(long videoLength, Size size, long fileSize, int fps) {
        super(1);
        this.videoLength = videoLength;
        this.size = size;
        this.fileSize = fileSize;
        this.fps = fps;
    }
    
    @Override
    public Object invoke(Object obj) {
        ConfigBuilder builder = (ConfigBuilder)obj;
        
        builder.key = "video_uploaded";
        
        Pair[] pairArr = new Pair[6];
        // No locale is given, so the default locale chooses the decimal separator. A videoLength
        // of 12 becomes "12.00", or "12,00" in a comma locale.
        pairArr[0] = new Pair("video_length", String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf((float)this.videoLength)}, 1)));
        // size must be non-null; a 1280 by 720 video gives "1280x720".
        pairArr[1] = new Pair("resolution", this.size.getWidth() + "x" + this.size.getHeight());
        pairArr[2] = new Pair("file_size_kb", Long.valueOf(this.fileSize));
        pairArr[3] = new Pair("fps", Integer.valueOf(this.fps));
        // HDR is always "off" and action_screen is always "GalleryScreen", whatever the inputs.
        pairArr[4] = new Pair("HDR", "off");
        pairArr[5] = new Pair("action_screen", "GalleryScreen");
        builder.putPairs(pairArr);
        
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.track(scopedBuilder);
        // The no-op EmptyStepB goes through applyFirst and CompleteStepO through applyEnd, both
        // after tracking.
        Analytics.applyFirst(scopedBuilder, EmptyStepB.INSTANCE);
        Analytics.applyEnd(scopedBuilder, CompleteStepO.INSTANCE);
        builder.results = scopedBuilder.results;
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
