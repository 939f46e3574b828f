/*
 * Zero-argument callback that starts a media import on the captured MediaImportViewModelDelegate
 * with SourceType.IMG2VIDEO and returns Unit.
 */
package app.gallery.mediaimport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.effects2.SourceType;

public final class Img2VideoAction extends Lambda implements Function0 {
    public final MediaImportViewModelDelegate this$0;

    public Img2VideoAction(MediaImportViewModelDelegate mediaImportViewModelDelegate) {
        super(0);
        this.this$0 = mediaImportViewModelDelegate;
    }

    @Override
    public Object invoke() {
        // Unlike VideoAction, it leaves the delegate's encodeConfig as it is.
        MediaImportViewModelDelegate.startImport(this.this$0, SourceType.IMG2VIDEO);
        return Unit.INSTANCE;
    }
}
