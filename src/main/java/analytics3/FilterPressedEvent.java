package analytics3;

import tracking.Analytics;
import analytics4.Event;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tracks "filter_pressed" with the filter type and "pro" or "free" taken from isPro.
 * FilterEventTracker also sends it as "no_filters" when the panel closes.
 */
public final class FilterPressedEvent extends Lambda implements Function1 {
    public final String filterType;
    public final boolean isPro;

    @Override
    public Object invoke(Object obj) {
        String str;
        ConfigBuilder val = (ConfigBuilder) obj;
        val.key = "filter_pressed";
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair<>("filter_type", this.filterType);
        if (this.isPro) {
            str = "pro";
        } else {
            str = "free";
        }
        pairArr[1] = new Pair<>("filter_status", str);
        val.addProperties(pairArr);
        String str2 = val.key;
        if (str2 == null) {
            str2 = null;
        }
        ScopedBuilder fVar = new ScopedBuilder(new Event(str2, val.properties, val.extras));
        Analytics.track(fVar);
        val.results = fVar.all;
        return Unit.INSTANCE;
    }

    public FilterPressedEvent(String str, boolean z) {
        super(1);
        this.filterType = str;
        this.isPro = z;
    }
}
