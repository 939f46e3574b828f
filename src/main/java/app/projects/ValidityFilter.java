/*
 * Sequence predicate that checks whether an item's effect can be produced for the source type. The
 * given function yields the EffectInfo. An effect with no video resources passes. One with any
 * video resources is rejected only when CodecProbe.chooseTargetQuality, given this type and that
 * resource count, returns VideoQuality.INVALID.
 */
package app.projects;

import app.effects.CodecProbe;

import app.effects2.EffectInfo;
import app.effects2.SourceType;

import app.logger.Logger2;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ValidityFilter extends Lambda implements Function1 {
    public final Function1 predicate;
    public final SourceType type;

    public ValidityFilter(Function1 predicate2, SourceType type2) {
        super(1);
        this.predicate = predicate2;
        this.type = type2;
    }

    @Override
    public Object invoke(Object it) {
        EffectInfo effectInfo = (EffectInfo) this.predicate.invoke(it);
        int videoResourceCount = effectInfo.getVideoResourceCount();
        boolean codecOk = true;
        // With zero video resources the probe is skipped and codecOk stays true.
        if (videoResourceCount != 0) {
            CodecProbe codecProbe = CodecProbe.INSTANCE;
            if (CodecProbe.chooseTargetQuality(this.type, effectInfo.getVideoResourceCount()) == CodecProbe.VideoQuality.INVALID) {
                codecOk = false;
            }
        }
        Boolean accept = codecOk;
        if (!accept) {
            Objects.requireNonNull(ProjectFilter.logger);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.level;
        }
        return accept;
    }
}
