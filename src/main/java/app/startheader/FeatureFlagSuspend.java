package app.startheader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The start header's featureFlag step as a coroutine body for launch: runs
 * {@code StartHeaderViewModel.featureFlag(scope)} in the given scope.
 */
public final class FeatureFlagSuspend implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartHeaderViewModel viewModel;
    public final CoroutineScope scope;

    public FeatureFlagSuspend(StartHeaderViewModel viewModel, CoroutineScope scope, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return FeatureFlagSuspendKt.featureFlag(viewModel, scope, continuation);
    }
}
