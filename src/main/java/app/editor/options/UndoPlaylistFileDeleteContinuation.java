/*
 * Suspendable block that acts on a playlist item's mask file. It looks in the masks directory of
 * the delegate's VideoEffects for an entry named by the item's clipId and hands that file to
 * up.i_2.D. r makes a fresh copy bound to a new continuation, q builds such a copy and runs its
 * body at once, and v does the work and returns Unit.
 */
package app.editor.options;

import app.effects.VideoEffects;
import app.playlist.PlaylistItem;

import gq.c0;

import java.io.File;

import lp.u_2;

import vp.p_2;

@qp.e_2(c = "com.velbero.app.feature.editor.ui.editoroptions.EditorOptionsViewModelDelegate$undoPlaylistItem$startTimeUs$1$1", f = "EditorOptionsViewModelDelegate.kt", l = {}, m = "invokeSuspend")
public final class UndoPlaylistFileDeleteContinuation extends qp.i_2 implements p_2 {
    public final EditorOptionsViewModelDelegate delegate;
    public final PlaylistItem item;

    public UndoPlaylistFileDeleteContinuation(EditorOptionsViewModelDelegate delegate, PlaylistItem item, op.d_2<? super UndoPlaylistFileDeleteContinuation> continuation) {
        super(2, (op.d_2) continuation);
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final op.d_2<u_2> r(Object value, op.d_2<?> continuation) {
        // The copy shares delegate and item; the value argument is not kept.
        return (op.d_2<u_2>) (op.d_2) new UndoPlaylistFileDeleteContinuation(delegate, item, (op.d_2) continuation);
    }

    @Override
    public Object q(Object obj, Object obj2) {
        c0 scope = (c0) obj;
        op.d_2 continuation = (op.d_2) obj2;
        UndoPlaylistFileDeleteContinuation lambda = new UndoPlaylistFileDeleteContinuation(delegate, item, continuation);
        u_2 unit = u_2.a;
        lambda.v(unit);
        return unit;
    }

    @Override
    public final Object v(Object value) {
        pp.a_2 suspended = pp.a_2.COROUTINE_SUSPENDED;
        dc.e_2.x(value);
        VideoEffects videoEffects = delegate.preferences;
        String clipId = item.clipId;
        // Both existence checks matter: no File is built when the directory is absent, and
        // up.i_2.D is reached only for a file that exists.
        if (videoEffects.getMasksDir().exists()) {
            File file = new File(videoEffects.getMasksDir(), clipId);
            if (file.exists()) {
                up.i_2.D(file);
            }
        }
        return u_2.a;
    }
}
