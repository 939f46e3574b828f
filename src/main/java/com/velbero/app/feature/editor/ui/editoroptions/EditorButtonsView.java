/*
 * Inflates the editor's button row into this LinearLayout, looks up four required child views, and
 * exposes three of them through public fields and getters for callers to wire up. If any child is
 * missing, construction stops with a NullPointerException naming that resource. Once every field
 * is set, a Lottie composition is loaded from assets and an EditorButtonIconBinder built with this
 * view is attached as its listener. updateVisibility is a standalone helper that switches any
 * given view between VISIBLE and GONE.
 */
package com.velbero.app.feature.editor.ui.editoroptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;

import app.editor.options.EditorButtonIconBinder;
import app.ui.binding.ButtonRowBinding;
import ui.decoration.TransformableView;

import com.airbnb.lottie.LottieCompositionFactory;

public final class EditorButtonsView extends LinearLayout {
    public final ButtonRowBinding binding;
    public final Button invertMaskButton;
    public final MaterialButton maskButton;
    public final MaterialButton undoButton;
    public final TransformableView animator;

    public EditorButtonsView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        // attachToRoot is false, so the inflated root is returned instead of this and must be
        // added explicitly on the next line; the lookups below search inside that root.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.view_editor_buttons, this, false);
        this.addView(inflate);
        // id is reassigned before each lookup, so if a lookup returns null, the throw below
        // reports the id of the view that failed.
        int id = R.id.invertMaskButton;
        final Button button = (Button) ViewBindings.findChildViewById(inflate, id);
        if (button != null) {
            id = R.id.maskButton;
            final MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
            if (materialButton != null) {
                id = R.id.maskEditingButtons;
                // maskEditingButtons is required for the binding but is not kept in a field of its
                // own.
                final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                if (linearLayout != null) {
                    id = R.id.undoButton;
                    final MaterialButton undoMaterialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, id);
                    if (undoMaterialButton != null) {
                        this.binding = new ButtonRowBinding((LinearLayout) inflate, button, materialButton, linearLayout, undoMaterialButton);
                        this.invertMaskButton = button;
                        this.maskButton = materialButton;
                        this.undoButton = undoMaterialButton;
                        this.animator = new TransformableView();
                        // This runs only after every field is assigned, because the listener is
                        // handed this view.
                        LottieCompositionFactory.fromAsset(this.binding.getRoot().getContext(), "anim/lapka_white.json").addListener(new EditorButtonIconBinder(this));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed, and id still holds that view's resource id.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Changes the view's visibility only when it differs from the requested one
    public final void updateVisibility(final View view, final boolean visible) {
        // INVISIBLE counts as not visible, so visible=true makes an INVISIBLE view VISIBLE, while
        // hiding always uses GONE; e.g. a VISIBLE view with visible=false becomes GONE, and a GONE
        // view with visible=false is left untouched.
        final boolean wasVisible = view.getVisibility() == View.VISIBLE;
        final boolean show = !wasVisible && visible;
        final boolean isVisible = view.getVisibility() == View.VISIBLE;
        final boolean hide = isVisible && !visible;
        if (show || hide) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            }
            else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final Button getInvertMaskButton() {
        return this.invertMaskButton;
    }

    public final MaterialButton getMaskButton() {
        return this.maskButton;
    }

    public final MaterialButton getUndoButton() {
        return this.undoButton;
    }
}
