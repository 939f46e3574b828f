/*
 * Suspend callback that receives a Boolean; on a non-null value while its scope is active, it runs
 * onReady and then cancels that scope. Each call to invoke or create builds a fresh instance
 * holding the value in result, and invoke runs that instance at once. Because the scope is
 * cancelled after onReady, later values find it inactive and do nothing.
 */
package app.gallery.mediaimport;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.velbero.app.feature.gallery.ui.media.MediaImportViewModelDelegate$checkNNModelsInitialized$1", f = "MediaImportViewModelDelegate.kt", l = {}, m = "invokeSuspend")
public final class NNModelsInitializedCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    // The value handed to invoke or create, read back as a Boolean in invokeSuspend.
    public Object result;
    public final CoroutineScope scope;
    public final Function0<Unit> onReady;

    @Override
    public Object invoke(Object value, Object completion) {
        Boolean initialized = (Boolean) value;
        Continuation continuation = (Continuation) completion;
        // A new instance for each value leaves this instance's result untouched, so repeated
        // values do not interfere with each other.
        NNModelsInitializedCheck check = new NNModelsInitializedCheck(scope, onReady, continuation);
        check.result = initialized;
        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume carries a failure, before any value is looked at.
        ResultKt.throwOnFailure(outcome);
        Boolean initialized = (Boolean) result;
        // Only null is ignored here; false reaches onReady just as true does.
        if (initialized != null) {
            CoroutineScope scope = this.scope;
            Function0<Unit> onReady = this.onReady;
            initialized.booleanValue();
            // When the scope is no longer active, onReady is not called and the scope is left alone.
            if (!CoroutineScopeKt.isActive(scope)) {
                return Unit.INSTANCE;
            }
            onReady.invoke();
            // Cancelling after onReady makes the isActive check fail for any later value, so this
            // check calls onReady at most once per scope.
            CoroutineScopeKt.cancel(scope, null);
        }
        return Unit.INSTANCE;
    }

    public NNModelsInitializedCheck(CoroutineScope scope, Function0<Unit> onReady, Continuation<? super NNModelsInitializedCheck> completion) {
        super(2, (Continuation) completion);
        this.scope = scope;
        this.onReady = onReady;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NNModelsInitializedCheck check = new NNModelsInitializedCheck(scope, onReady, (Continuation) completion);
        check.result = value;
        return (Continuation<Unit>) (Continuation) check;
    }
}
