package app.result;

import jq.e_2;

import lp.u_2;

public interface ResultSource {

    /**
     * Emits Result2 values: Success, Progress or Failure.
     */
    e_2<Result2<u_2>> observeResults();
}
