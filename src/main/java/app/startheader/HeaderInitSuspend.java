package app.startheader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The start header's headerInit step as a coroutine body for launch: runs
 * {@code StartHeaderViewModel.headerInit(scope)} in the given scope.
 */
public final class HeaderInitSuspend implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartHeaderViewModel viewModel;
    public final CoroutineScope scope;

    public HeaderInitSuspend(StartHeaderViewModel viewModel, CoroutineScope scope, Continuation<? super Unit> completion) {
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return HeaderInitSuspendKt.headerInit(viewModel, scope, continuation);
    }
}
