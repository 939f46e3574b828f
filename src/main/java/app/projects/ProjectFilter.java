/*
 * Narrows a list of items to the effects that may be offered, using a lazy Kotlin sequence that
 * toList evaluates once while keeping the list's order. The caller's function maps each item to
 * its EffectInfo, so the same filters serve lists of any element type. Items pass, in order,
 * PastDateFilter for the availability date, then an IdSetFilter against the repository's disabled
 * set when that set is non-null. Last, unless the debug setting to ignore codec requirements is
 * on, they pass ValidityFilter for the source type.
 */
package app.projects;


import app.effects2.EffectInfo;
import app.effects2.SourceType;

import app.feature.support.Clock;
import app.feature.support.DisabledEffectsLoader;

import app.logger.Logger2;

import app.settings.DebugSettings2;

import config3.AppEnvironment;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

public class ProjectFilter {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public final DisabledEffectsLoader repository;
    public final AppEnvironment settings;
    public final Clock clock;

    static {
        TimeUnit.DAYS.toSeconds(3L);
    }

    public ProjectFilter(DisabledEffectsLoader repository, AppEnvironment settings, Clock clock) {
        this.repository = repository;
        this.settings = settings;
        this.clock = clock;
    }

    public final <T> List<T> filter(List<? extends T> list, SourceType sourceType, Function1<? super T, EffectInfo> predicate) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;

        Sequence sequence = CollectionsKt.asSequence(list);
        Objects.requireNonNull(this.clock);
        long now = System.currentTimeMillis() / 1000;

        Sequence it = SequencesKt.filter(sequence, new PastDateFilter(predicate));
        Set<String> disabledEffects = this.repository.disabledEffects;

        if (disabledEffects != null) {
            IdSetFilter idSetFilter = new IdSetFilter(predicate, disabledEffects);
            // sendWhen false: the sequence keeps the items for which IdSetFilter returns false,
            // that is, the items whose id is not disabled.
            it = new FilteringSequence<>(it, false, idSetFilter);
        }
        // settings must be a DebugSettings2 instance; otherwise this cast throws
        // ClassCastException.
        DebugSettings2 debugSettings = (DebugSettings2) this.settings;
        List result = SequencesKt.toList(!((Boolean) debugSettings.ignoreEffectCodecRequirements$delegate.getValue(debugSettings, DebugSettings2.$$delegatedProperties[3])).booleanValue()
                ? SequencesKt.filter(it, new ValidityFilter(predicate, sourceType))
                : it);

        int finalLevel = Logger2.level;
        return result;
    }
}
