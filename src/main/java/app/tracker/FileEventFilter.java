package app.tracker;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Accepts the events whose name is in the given set (the file-level events). */
public final class FileEventFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public final Set<String> eventNames;

    public FileEventFilter(Set<String> eventNames) {
        super(1);
        this.eventNames = eventNames;
    }

    @Override
    public Boolean invoke(String eventName) {
        return eventNames.contains(eventName);
    }
}
