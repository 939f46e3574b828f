package app.editor.options;

import ui.decoration.TransformableView;
import app.gl2.GlUtilsKt;

import com.velbero.app.feature.editor.ui.editoroptions.EditorButtonsView;

import p2.e0_2;

/**
 * Installs the loaded composition as the mask button's icon, shrunk to 90% and raised 4 dp.
 */
public final class EditorButtonIconBinder implements e0_2 {
    public final EditorButtonsView buttonsView;

    public EditorButtonIconBinder(EditorButtonsView editorButtonsView) {
        this.buttonsView = editorButtonsView;
    }

    @Override
    public final void a(Object result) {
        EditorButtonsView editorButtonsView = buttonsView;
        p2.i_2 composition = (p2.i_2) result;
        TransformableView transformableView = editorButtonsView.maskDrawable;
        transformableView.q(composition);
        // Offsets are given in dp and converted, so the shift looks the same at every screen
        // density.
        float offsetY = GlUtilsKt.dpToPx(-4, editorButtonsView.getContext());
        transformableView.offsetX = 0.0f;
        transformableView.offsetY = offsetY;
        transformableView.scaleX = 0.9f;
        transformableView.scaleY = 0.9f;
        editorButtonsView.editorMaskButton.setIcon(transformableView);
        editorButtonsView.editorMaskButton.setIconPadding(GlUtilsKt.dpToPx(-16, editorButtonsView.getContext()));
        // The listener goes on the same drawable that was just set as the icon.
        transformableView.b.b.add(new MaskButtonAnimatorListener(editorButtonsView));
    }
}
