/*
 * Adapts a CodecEventHandler to a Kotlin FlowCollector: each emitted value is cast to CodecEvent
 * and handled at once.
 */
package app.transcode.decode;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

import app.welsatix.transcoder.CodecEvent;

/**
 * Flow collector that dispatches each event to a [CodecEventHandler].
 */
public final class EventCollector<T> implements FlowCollector {
    public final CodecEventHandler handler;

    public EventCollector(@NotNull CodecEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // The handler runs synchronously and emit never suspends. A value that is not a CodecEvent
        // throws ClassCastException here.
        handler.handle((CodecEvent) value);
        return Unit.INSTANCE;
    }
}
