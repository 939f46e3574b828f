/*
 * Builds a log message lazily. The text naming the collection's id is put together only when
 * invoke runs, so nothing is formatted until the message is actually asked for.
 */
package effects.data;

import effects.model.CollectionInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CollectionWithoutEffectsMessage extends Lambda implements Function0 {
    public final CollectionInfo collection;

    public CollectionWithoutEffectsMessage(CollectionInfo collection) {
        super(0);
        this.collection = collection;
    }

    @Override
    public Object invoke() {
        return "Found collection " + ("CollectionId(value=" + collection.id + ")") + " without effects";
    }
}
