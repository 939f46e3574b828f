/*
 * Supplies, when invoked, the SOD timing message: a builder holding a fixed prefix goes to
 * TimeFormatter.format with the result's duration, and its return value is the message.
 */
package app.effects3;

import coroutines.TimeFormatter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import masks.Mask;

import timing.Timed;

public final class SodTimingLog extends Lambda implements Function0 {
    public final Timed<Mask> timed;

    public SodTimingLog(Timed<Mask> timed) {
        super(0);
        this.timed = timed;
    }

    @Override
    public Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("Find mask with SOD. time: ");
        return TimeFormatter.format(timed.duration, sb);
    }
}
