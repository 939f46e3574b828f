/*
 * Filters FilterRepository.filters down to the entries whose debugOnly flag is false, keeping
 * catalog order, and returns them as a new list. create and invoke each build a fresh instance
 * from the same repository and source type, and invoke then runs invokeSuspend at once, which
 * never suspends.
 */
package app.filters2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import app.effects2.SourceType;
import app.effects2.VideoFilterInfo;

@DebugMetadata(
        c = "com.velbero.app.data.repository.filters.FiltersRepositoryImpl$getFilters$2",
        f = "FiltersRepositoryImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class VisibleFiltersSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SourceType scope;
    public final FilterRepository repository;

    public VisibleFiltersSuspendLambda(SourceType source, FilterRepository repository, Continuation<? super VisibleFiltersSuspendLambda> continuation) {
        // Arity 2 matches Function2; the continuation may be null, as loadFilters passes.
        super(2, (Continuation) continuation);
        scope = source;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VisibleFiltersSuspendLambda(scope, repository, (Continuation<? super VisibleFiltersSuspendLambda>) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new VisibleFiltersSuspendLambda(scope, repository, (Continuation<? super VisibleFiltersSuspendLambda>) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; Unit passes through.
        ResultKt.throwOnFailure(obj);
        List<VideoFilterInfo> visible = new ArrayList<>();
        for (VideoFilterInfo filter : FilterRepository.filters) {
            // Entries with debugOnly set are dropped, e.g. a catalog of A, debug B, C gives A, C.
            if (!filter.debugOnly) {
                visible.add(filter);
            }
        }
        return visible;
    }
}
