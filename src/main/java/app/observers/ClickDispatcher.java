package app.observers;

import android.view.View;

import ui.EffectsPanelController;

/**
 * Click listener of the editor's header buttons; kind picks the target's type (5: the effects
 * panel's close button, which dismisses the panel).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                ((EffectsPanelController) this.target).events.setValue(EffectsPanelController.EffectsPanelEvent.Dismissed.INSTANCE);
                return;
        }
    }
}
