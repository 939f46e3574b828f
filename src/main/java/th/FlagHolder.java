package th;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagHolder {
    
    /**
     * Starts false; observers see each new value when it is set.
     */
    public MutableStateFlow<Boolean> loading = StateFlowKt.MutableStateFlow(
        Boolean.FALSE
    );

    /** The flag under the name the editor's save clears when the video is saved. */
    public final MutableStateFlow<Boolean> getIsSaving() {
        return loading;
    }
}
