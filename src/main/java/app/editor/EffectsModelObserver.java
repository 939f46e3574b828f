/*
 * Pushes each EffectsModel to the editor's effects panel through an EffectsPanelController
 * receiver. It copies eraserEnabled into the adapter's applyEnabled flag and forwards
 * applyEffectInProgress to the effects view. It then switches the apply button between a stop look
 * and an apply look. The selected tool picks the wording and icon: the exact id "Eraser" gets the
 * erase texts and a static icon. The settings button follows the in-progress flag.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;
import app.ui.binding.EditorBinding;
import ui.EffectsAdapter;
import ui.EffectsModel;
import ui.EffectsPanelController;
import app.logger.Logger2;
import androidx.lifecycle.Observer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the effects panel model (apply in progress, eraser, selection).
 */
public final class EffectsModelObserver implements Observer {

    /**
     * Held as Object and cast to EffectsPanelController on every change.
     */
    public final Object receiver;

    public EffectsModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean isEraser;
                EffectsPanelController effectsPanelController = (EffectsPanelController) receiver;
                EffectsModel state = (EffectsModel) obj;
                effectsPanelController.getClass();
                EffectsPanelController.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                // This flag is compared with, and copied into, the adapter's applyEnabled field
                // below.
                boolean enabled = state.eraserEnabled;
                RecyclerView.Adapter adapter = effectsPanelController.binding.effectsView.getAdapter();
                // The instanceof check gives null for any other adapter type or for no adapter.
                // The flag update below is then skipped and the rest of the method still runs.
                EffectsAdapter effectsAdapter = adapter instanceof EffectsAdapter ? (EffectsAdapter) adapter : null;
                // The adapter is updated only when it is an EffectsAdapter and applyEnabled
                // actually changes. Equal states send no notifyItemRangeChanged call.
                if (effectsAdapter != null && enabled != effectsAdapter.applyEnabled) {
                    effectsAdapter.applyEnabled = enabled;
                    // Only the item at position 0 is refreshed, with no payload, so the rest of
                    // the list is not rebound.
                    effectsAdapter.notifyItemRangeChanged(0, 1, null);
                }
                EditorBinding editorBinding = effectsPanelController.binding;
                editorBinding.effectsView.setApplyEffectInProgress(state.applyEffectInProgress);
                String toolName = state.selectedEffectId;
                // A null selected id counts as not the eraser. The match is exact and
                // case-sensitive, so only "Eraser" selects the eraser texts and icon.
                if (toolName != null) {
                    isEraser = Intrinsics.areEqual(toolName, "Eraser");
                } else {
                    isEraser = false;
                }
                // In progress, the button shows stop text: stop_erasing when the id is "Eraser",
                // stop_effect for any other id. It also gets the pause background and the pause
                // animation.
                if (state.applyEffectInProgress) {
                    int stopText = R.string.stop_effect;
                    if (isEraser) {
                        stopText = R.string.stop_erasing;
                    }
                    editorBinding.applyButton.setBackgroundResource(R.drawable.bg_btn_pause_fx);
                    editorBinding.applyText.setText(stopText);
                    LottieAnimationView lottieAnimationView = editorBinding.applyAnimation;
                    // Clearing the drawable first drops a static image, such as ic_eraser set by
                    // the idle branch, before the pause animation is set.
                    lottieAnimationView.setImageDrawable(null);
                    lottieAnimationView.setAnimation(R.raw.pause_fx_btn_anim);
                } else {
                    // When the apply ends, the button becomes clickable again. A touch listener
                    // still stored on the controller is removed from the effects view and the
                    // field is cleared, so this runs once per stored listener.
                    editorBinding.applyButton.setClickable(true);
                    if (effectsPanelController.touchListener != null) {
                        effectsPanelController.binding.effectsView.setOnTouchListener(null);
                        effectsPanelController.touchListener = null;
                    }
                    int applyText = R.string.apply_effect;
                    if (isEraser) {
                        applyText = R.string.erase;
                    }
                    editorBinding.applyButton.setBackgroundResource(R.drawable.bg_btn_apply_fx);
                    editorBinding.applyText.setText(applyText);
                    LottieAnimationView animationView = editorBinding.applyAnimation;
                    if (isEraser) {
                        // The eraser gets a static icon. Other tools reload the apply animation
                        // and call playAnimation() on it.
                        animationView.cancelAnimation();
                        animationView.setImageResource(R.drawable.ic_eraser);
                    } else {
                        animationView.setImageDrawable(null);
                        animationView.setAnimation(R.raw.apply_fx_btn_anim);
                        animationView.playAnimation();
                    }
                }
                // The settings button is disabled exactly while applyEffectInProgress is true and
                // enabled again once it is false.
                editorBinding.settingsButton.setEnabled(!state.applyEffectInProgress);
                return;
    }
}
