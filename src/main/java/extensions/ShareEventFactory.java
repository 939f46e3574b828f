package extensions;

import androidx.lifecycle.MutableLiveData;

import analytics4.EventMapping;
import config2.ConfigBuilder;
import kotlin.jvm.functions.Function1;

/**
 * The stories screen's helpers: builds one analytics event from its block, and replaces a
 * LiveData's value with a transform of the current one.
 */
public final class ShareEventFactory {

    private ShareEventFactory() {
    }

    /** Runs the event's block on a fresh ConfigBuilder and returns the event with its per-tracker copies. */
    public static EventMapping toEvent(Function1<? super ConfigBuilder, ?> block) {
        return events.ShareEventFactory.simpleEvent(block);
    }

    /** Sets the value to the transform of the current one; a LiveData with no value is left as it is. */
    @SuppressWarnings("unchecked")
    public static <T> void mapValue(MutableLiveData<T> live, Function1<? super T, ?> transform) {
        T current = live.getValue();
        if (current != null) {
            live.setValue((T) transform.invoke(current));
        }
    }

    /** update under the name the album view model calls. */
    public static <T> void mapLiveData(MutableLiveData<T> live, Function1<? super T, ?> transform) {
        update(live, transform);
    }

    /** Sets the value to the transform of the current one, on the calling (main) thread. */
    @SuppressWarnings("unchecked")
    public static <T> void update(MutableLiveData<T> live, Function1<? super T, ?> transform) {
        live.setValue((T) transform.invoke(live.getValue()));
    }
}
