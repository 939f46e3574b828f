/*
 * Resumption object for prepareResources in DownloadPresetResourcesUseCase: v records the result
 * it is resumed with, then calls fetchResources again with this object.
 */
package app.feed;

@qp.e_2(c = "com.velbero.app.feature.feed.domain.usecase.DownloadPresetResourcesUseCase", f = "DownloadPresetResourcesUseCase.kt", l = {68, 71}, m = "prepareResources")
public final class PrepareResourcesContinuation
        extends qp.c_2 {
    public int labelBits;
    public Object input;
    public Object result;
    public final DownloadPresetResourcesUseCase owner;

    public PrepareResourcesContinuation(DownloadPresetResourcesUseCase owner, op.d_2<? super PrepareResourcesContinuation> continuation) {
        super((op.d_2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits, so a
        // labelBits of 1 becomes 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return DownloadPresetResourcesUseCase.fetchResources(this.owner, null, this);
    }
}
