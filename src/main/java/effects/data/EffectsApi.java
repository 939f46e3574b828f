package effects.data;

import vq.e0_2;

public interface EffectsApi {

    /**
     * Declares the "files" call, which takes the request as its annotated argument.
     */
    @mr.o_2("files")
    @mr.w_2
    lr.b_2<e0_2> getFiles(@mr.a_2 EffectResourcesRequest request);
}
