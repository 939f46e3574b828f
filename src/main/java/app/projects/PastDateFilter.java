/*
 * Sequence predicate that accepts an element when its EffectInfo, obtained through the given
 * function, has no availability date or has one strictly before LocalDate.now(). An effect dated
 * today or later is rejected, and one with a null date passes.
 */
package app.projects;

import app.effects2.EffectInfo;

import app.logger.Logger2;

import java.time.LocalDate;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PastDateFilter extends Lambda implements Function1 {
    public final Function1 predicate;

    public PastDateFilter(Function1 predicate2) {
        super(1);
        this.predicate = predicate2;
    }

    @Override
    public Object invoke(Object it) {
        LocalDate availabilityDate = ((EffectInfo) this.predicate.invoke(it)).availabilityDate;
        Boolean accept = availabilityDate != null ? availabilityDate.isBefore(LocalDate.now()) : true;
        if (!accept) {
            Objects.requireNonNull(ProjectFilter.logger);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }
        return accept;
    }
}
