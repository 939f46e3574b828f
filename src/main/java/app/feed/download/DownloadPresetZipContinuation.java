/*
 * Holds the saved state of a suspended downloadPresetZip call and resumes it by re-entering
 * DownloadPresetInteractorImpl.downloadToFile with itself as the continuation.
 */
package app.feed.download;

import op.Continuation;
import qp.ContinuationImpl;
import qp.DebugMetadata;

@DebugMetadata(c = "com.velbero.app.feature.feed.data.DownloadPresetInteractorImpl", f = "DownloadPresetInteractorImpl.kt", l = {
        73,
        74
}, m = "downloadPresetZip")
public final class DownloadPresetZipContinuation extends ContinuationImpl {
    public Object stateOne;
    public Object stateTwo;
    public Object result;
    public int resumeFlags;
    public final DownloadPresetInteractorImpl interactor;

    public DownloadPresetZipContinuation(DownloadPresetInteractorImpl interactor, Continuation<? super DownloadPresetZipContinuation> continuation) {
        super((Continuation) continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resumeFlags before re-entry, so the flag marks this object as a
        // resuming continuation rather than a fresh call.
        this.resumeFlags |= Integer.MIN_VALUE;
        return DownloadPresetInteractorImpl.downloadToFile(this.interactor, null, null, this);
    }
}
