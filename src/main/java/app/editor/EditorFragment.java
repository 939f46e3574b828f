/*
 * Editor screen fragment that inflates fragment_editor2 and leaves context wrapping and one-time
 * injection to EditorFragmentBase; its onViewCreated does nothing.
 */
package app.editor;

import android.os.Bundle;
import android.view.View;

import com.velbero.app.R;

import app.logger.Logger2;

public final class EditorFragment extends EditorFragmentBase {

    public static final Companion Companion = new Companion(null);
    /** Set by the graph's injector. */
    public app.session.SessionManager sessionManager;

    static {
        Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public EditorFragment() {
        // Variant 0 makes injectIfNeeded cast the component to EditorFragmentInjector and this
        // fragment to EditorFragment.
        super(R.layout.fragment_editor2, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

    }
}
