/*
 * A deferred log message: the source, name and model are captured when the object is built, and
 * invoke concatenates them into an initSegmentation() line only when called.
 */
package app.neuralnet;

import effects.model.Source;
import model.NnModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Info message naming the segmentation model chosen for the source.
 */
public final class RemoteSource extends Lambda implements Function0 {
    public final Source source;
    public final String name;
    public final NnModel model;

    public RemoteSource(Source source, String name, NnModel model) {
        super(0);
        this.source = source;
        this.name = name;
        this.model = model;
    }

    @Override
    public Object invoke() {
        // String concatenation turns each field into text, so a null source, name or model prints
        // as "null".
        return "initSegmentation(): source=" + source + " name=" + name + " model=" + model;
    }
}
