/*
 * Holds one observable loading flag that starts as false, for collectors to watch and set.
 */
package th;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagHolder {
    
    public MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(
        Boolean.FALSE
    );
}
