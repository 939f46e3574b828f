package app.ixrerel;

import lr.z_2;

import vq.e0_2;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style call: the result arrives through the continuation argument, not the return value.
 */
public interface LocationProvider {
    @mr.f_2("location")
    Object fetchLocation(Continuation<? super z_2<e0_2>> continuation);

}
