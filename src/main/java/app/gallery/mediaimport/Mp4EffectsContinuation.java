/*
 * Keeps the suspended state of MediaImportViewModelDelegate.testMp4Effects so the call can resume
 * after waiting. It holds three slots for saved values, the last result, and a label for the
 * resume point.
 */
package app.gallery.mediaimport;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.feature.gallery.ui.media.MediaImportViewModelDelegate", f = "MediaImportViewModelDelegate.kt", l = {213, 214}, m = "testMp4Effects")
public final class Mp4EffectsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MediaImportViewModelDelegate this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resumption, so testMp4Effects
        // continues from its saved step with this continuation instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return MediaImportViewModelDelegate.testMp4Effects(this.this$0, null, this);
    }

    public Mp4EffectsContinuation(MediaImportViewModelDelegate delegate, Continuation<? super Mp4EffectsContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = delegate;
    }
}
