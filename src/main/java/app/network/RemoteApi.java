package app.network;

import lr.z_2;

import mr.f_2;
import mr.w_2;
import mr.y_2;

import op.d_2;

import vq.e0_2;

/**
 * Each call names its own url; the response comes back through continuation.
 */
public interface RemoteApi {

    @w_2
    @f_2
    Object fetchResponse(@y_2 String url, d_2<? super z_2<e0_2>> continuation);
}
