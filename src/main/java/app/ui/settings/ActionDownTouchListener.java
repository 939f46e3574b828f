/*
 * On each first finger down (masked action 0), has the owning EffectSettingsDelegate remove its
 * pending gesture hint; it returns false in every case, so the view still gets the touch.
 */
package app.ui.settings;

import android.view.MotionEvent;
import android.view.View;

public final class ActionDownTouchListener implements View.OnTouchListener {
    public final EffectSettingsDelegate owner;

    public ActionDownTouchListener(EffectSettingsDelegate owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 0) {
            this.owner.cancelPendingPost();
            return false;
        }
        return false;
    }
}
