/*
 * A deferred log message: the source, name and model are captured when the object is built, and
 * invoke concatenates them into an initSod() line only when called.
 */
package app.neuralnet;

import effects.model.Source;
import model.NnModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Info message naming the SOD model chosen for the source.
 */
public final class LocalSource extends Lambda implements Function0 {
    public final Source source;
    public final String name;
    public final NnModel model;

    public LocalSource(Source source, String name, NnModel model) {
        super(0);
        this.source = source;
        this.name = name;
        this.model = model;
    }

    @Override
    public Object invoke() {
        // Each value is turned into text through string concatenation, so a null field prints as
        // "null" rather than failing.
        return "initSod(): source=" + source + " name=" + name + " model=" + model;
    }
}
