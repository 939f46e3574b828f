/*
 * Keeps the suspended state of MediaImportViewModelDelegate.getSelectedPreset: the last result and
 * a label that marks where to resume.
 */
package app.gallery.mediaimport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.feature.gallery.ui.media.MediaImportViewModelDelegate", f = "MediaImportViewModelDelegate.kt", l = {245}, m = "getSelectedPreset")
public final class SelectedPresetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaImportViewModelDelegate this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks a resumption, so getSelectedPreset picks up with this
        // continuation instead of beginning a new call.
        this.label |= Integer.MIN_VALUE;
        return MediaImportViewModelDelegate.getSelectedPreset(this.this$0, this);
    }

    public SelectedPresetContinuation(MediaImportViewModelDelegate delegate, Continuation<? super SelectedPresetContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = delegate;
    }
}
