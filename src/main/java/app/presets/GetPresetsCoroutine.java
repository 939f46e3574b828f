/*
 * Coroutine body that lists every preset folder under the presets directory, loads each one and
 * keeps those usable for the requested source type. Folders are read oldest first by modification
 * time, presets that fail to load are skipped, and the filtered list keeps that order. It
 * completes without suspending.
 */
package app.presets;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import app.effects2.EffectInfo;
import app.effects2.PresetInfo;
import app.effects2.SourceType;
import kotlinx.coroutines.CoroutineScope;
import java.io.File;
import kotlin.collections.ArraysKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;

@DebugMetadata(c = "com.velbero.app.data.repository.presets.PresetsDataSource$getPresets$2", f = "PresetsDataSource.kt", l = {}, m = "invokeSuspend")
public final class GetPresetsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends PresetInfo>>, Object> {
    public final PresetsDataSource this$0;
    public final SourceType $presetType;

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super List<? extends PresetInfo>> continuation) {
        return new GetPresetsCoroutine(this.this$0, this.$presetType, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        File presetsDir = this.this$0.storage.getPresetsDir();
        // A missing presets directory gives an empty list rather than an error.
        if (!presetsDir.exists()) {
            return CollectionsKt.emptyList();
        }
        File[] presetDirs = presetsDir.listFiles(File::isDirectory);
        // listFiles returns null when the path isn't a directory or can't be read; that also
        // yields an empty list.
        if (presetDirs == null) {
            return CollectionsKt.emptyList();
        }
        // Ascending lastModified, so the oldest preset folder comes first; equal times keep
        // listFiles order since the sort is stable.
        Iterable sortedDirs = ArraysKt.sortedWith(presetDirs, new LastModifiedComparator<>());
        PresetsDataSource presetsDataSource = this.this$0;
        Collection loaded = new ArrayList();
        Iterator dirIterator = sortedDirs.iterator();
        while (dirIterator.hasNext()) {
            PresetInfo presetInfo = PresetsDataSource.loadPreset(presetsDataSource, (File) dirIterator.next());
            // Null means the folder or its preset.json failed to load; such folders are left out.
            if (presetInfo != null) {
                loaded.add(presetInfo);
            }
        }
        List<PresetInfo> loadedPresets = (List) loaded;
        SourceType sourceType = this.$presetType;
        Collection matching = new ArrayList();
        for (PresetInfo candidate : loadedPresets) {
            EffectInfo.MediaType mediaType = candidate.effect.target;
            boolean matches = false;
            // IMG2VIDEO keeps PHOTO and ALL presets and VIDEO keeps VIDEO and ALL: with A (PHOTO),
            // B (VIDEO), C (ALL), IMG2VIDEO yields A, C and VIDEO yields B, C.
            switch (sourceType) {
                case IMG2VIDEO:
                    if (mediaType != EffectInfo.MediaType.VIDEO) {
                        matches = true;
                    }
                    break;
                case VIDEO:
                    if (mediaType != EffectInfo.MediaType.PHOTO) {
                        matches = true;
                    }
                    break;
                default:
                    // Any other source type throws, but only when at least one preset loaded,
                    // since the switch runs per candidate.
                    throw new NoWhenBranchMatchedException();
            }
            if (matches) {
                matching.add(candidate);
            }
        }
        return (List) matching;
    }

    public GetPresetsCoroutine(PresetsDataSource $receiver, SourceType $presetType, Continuation<? super GetPresetsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = $receiver;
        this.$presetType = $presetType;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetPresetsCoroutine(this.this$0, this.$presetType, (Continuation) continuation);
    }
}
