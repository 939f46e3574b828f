/*
 * Zero-argument callback that clears the delegate's encodeConfig and then starts a media import
 * with SourceType.VIDEO.
 */
package app.gallery.mediaimport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.effects2.SourceType;

public final class VideoAction extends Lambda implements Function0 {
    public final MediaImportViewModelDelegate this$0;

    public VideoAction(MediaImportViewModelDelegate mediaImportViewModelDelegate) {
        super(0);
        this.this$0 = mediaImportViewModelDelegate;
    }

    @Override
    public Object invoke() {
        MediaImportViewModelDelegate delegate = this.this$0;
        // Cleared first, so the delegate holds no encodeConfig when startImport runs;
        // Img2VideoAction does not clear it.
        delegate.encodeConfig = null;
        MediaImportViewModelDelegate.startImport(delegate, SourceType.VIDEO);
        return Unit.INSTANCE;
    }
}
