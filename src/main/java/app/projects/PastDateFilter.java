package app.projects;

import app.effects2.EffectInfo;

import app.logger.Logger2;

import java.time.LocalDate;
import java.util.Objects;

import vp.l_2;

import wp.j_2;

public final class PastDateFilter extends j_2 implements l_2 {
    public final l_2 predicate;

    public PastDateFilter(l_2 predicate2) {
        super(1);
        this.predicate = predicate2;
    }

    @Override
    public Object c(Object it) {
        LocalDate availabilityDate = ((EffectInfo) this.predicate.c(it)).availabilityDate;
        // Items with no availability date pass. Otherwise the date must be strictly before today
        // in the system default zone, so an item dated today fails.
        Boolean accept = availabilityDate != null ? availabilityDate.isBefore(LocalDate.now()) : true;
        if (!accept) {
            Objects.requireNonNull(ProjectFilter.logger);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }
        return accept;
    }
}
