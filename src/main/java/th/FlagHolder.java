package th;

import ab.y_2;

import jq.MutableStateFlow;

public final class FlagHolder {
    
    /**
     * Starts false; observers see each new value when it is set.
     */
    public MutableStateFlow<Boolean> loading = y_2.a(
        Boolean.FALSE
    );
}
