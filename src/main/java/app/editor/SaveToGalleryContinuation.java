/*
 * Keeps label, result and two state slots for a copyToGallery call; v stores the value it
 * receives, sets label's sign bit and calls copyToGallery again with null and this object.
 */
package app.editor;

@qp.e_2(c = "com.velbero.app.feature.editor.ui.SaveVideoViewModelDelegate", f = "SaveVideoViewModelDelegate.kt", l = 234, m = "saveToGallery")
public final class SaveToGalleryContinuation extends qp.c_2 {

    public final SaveVideoViewModelDelegate delegate;
    public Object stateOne;
    public Object stateTwo;
    public Object result;
    public int label;

    public SaveToGalleryContinuation(SaveVideoViewModelDelegate delegate, op.d_2<? super SaveToGalleryContinuation> continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return delegate.copyToGallery(null, this);
    }
}
