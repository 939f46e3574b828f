/*
 * Coroutine body that answers whether every resource name in a download request already exists as
 * an entry in the effects resources directory. create copies the captured DownloadManagerImpl and
 * request into a fresh instance bound to the given continuation. invoke runs that copy's
 * invokeSuspend at once, and since there is no suspension point the check finishes in one step.
 */
package effects.data;

import download.Downloader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velbero.sdk.vochieffects.effects.data.DownloadManagerImpl$checkAllResourcesDownloaded$2", f = "DownloadManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class AllResourcesDownloadedCheck extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public final Downloader.DownloadRequest $resources;
    public final DownloadManagerImpl this$0;

    public AllResourcesDownloadedCheck(DownloadManagerImpl receiver, Downloader.DownloadRequest resources, Continuation<? super AllResourcesDownloadedCheck> completion) {
        super(2, (Continuation) completion);
        this.this$0 = receiver;
        this.$resources = resources;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AllResourcesDownloadedCheck(this.this$0, this.$resources, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Boolean> p2) {
        return ((AllResourcesDownloadedCheck) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // A null listing is treated as empty, so in that case the result is true only when the
        // request names no resources.
        String[] list = this.this$0.settings.effectsResourcesDir().list();
        if (list == null) {
            list = new String[0];
        }
        // Names must match direct entries exactly under String.equals, and a name repeated in the
        // request needs only one matching entry.
        return ArraysKt.asList(list).containsAll(this.$resources.resources);
    }
}
