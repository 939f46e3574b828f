/*
 * Immutable set of four flags for the editor's option buttons: whether undo is visible, whether
 * the mask-editing buttons are visible, and whether the invert-mask button is visible and
 * selected. The masked constructor lets callers omit values, with each set bit forcing one flag to
 * false. copy builds a new model, taking each flag from its argument or, when that bit is set,
 * from a source model. equals and hashCode cover all four flags, so models with equal flags are
 * interchangeable.
 */
package app.editor.options;


public final class EditorOptionsModel {
    public final boolean undoButtonVisible;
    public final boolean maskEditingButtonsVisible;
    public final boolean invertMaskButtonVisible;
    public final boolean invertMaskButtonSelected;


    /**
     * Bits 1, 2, 4 and 8 map to undo, mask-editing, invert-visible and invert-selected, in that
     * order. A set bit discards the passed value and stores false. Example: mask 5 clears undo and
     * invert-visible and keeps the other two arguments.
     */
    public EditorOptionsModel(boolean undoButtonVisible, boolean maskEditingButtonsVisible, boolean invertMaskButtonVisible, boolean invertMaskButtonSelected, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            undoButtonVisible = false;
        }
        if ((defaultsMask & 2) != 0) {
            maskEditingButtonsVisible = false;
        }
        if ((defaultsMask & 4) != 0) {
            invertMaskButtonVisible = false;
        }
        if ((defaultsMask & 8) != 0) {
            invertMaskButtonSelected = false;
        }
        this.undoButtonVisible = undoButtonVisible;
        this.maskEditingButtonsVisible = maskEditingButtonsVisible;
        this.invertMaskButtonVisible = invertMaskButtonVisible;
        this.invertMaskButtonSelected = invertMaskButtonSelected;
    }

    // Each set bit of the mask keeps the value of the source model
    public static EditorOptionsModel copy(EditorOptionsModel source, boolean undoButtonVisible, boolean maskEditingButtonsVisible, boolean invertMaskButtonVisible, boolean invertMaskButtonSelected, int defaultsMask) {
        // Uses the same bit order as the masked constructor. Example: mask 14 with an undo
        // argument of true gives undo true, with the other three flags copied from source. Mask 0
        // ignores source entirely.
        if ((defaultsMask & 1) != 0) {
            undoButtonVisible = source.undoButtonVisible;
        }
        if ((defaultsMask & 2) != 0) {
            maskEditingButtonsVisible = source.maskEditingButtonsVisible;
        }
        if ((defaultsMask & 4) != 0) {
            invertMaskButtonVisible = source.invertMaskButtonVisible;
        }
        if ((defaultsMask & 8) != 0) {
            invertMaskButtonSelected = source.invertMaskButtonSelected;
        }
        // The four-argument constructor is used so that no mask is applied a second time.
        return new EditorOptionsModel(undoButtonVisible, maskEditingButtonsVisible, invertMaskButtonVisible, invertMaskButtonSelected);
    }

    public EditorOptionsModel() {
        // Mask 15 sets all four bits, so the default model has every flag false.
        this(false, false, false, false, 15);
    }

    public EditorOptionsModel(boolean undoButtonVisible, boolean maskEditingButtonsVisible, boolean invertMaskButtonVisible, boolean invertMaskButtonSelected) {
        this.undoButtonVisible = undoButtonVisible;
        this.maskEditingButtonsVisible = maskEditingButtonsVisible;
        this.invertMaskButtonVisible = invertMaskButtonVisible;
        this.invertMaskButtonSelected = invertMaskButtonSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorOptionsModel)) {
            return false;
        }
        EditorOptionsModel editorOptionsModel = (EditorOptionsModel) obj;
        if (this.undoButtonVisible != editorOptionsModel.undoButtonVisible) {
            return false;
        }
        if (this.maskEditingButtonsVisible != editorOptionsModel.maskEditingButtonsVisible) {
            return false;
        }
        if (this.invertMaskButtonVisible != editorOptionsModel.invertMaskButtonVisible) {
            return false;
        }
        return this.invertMaskButtonSelected == editorOptionsModel.invertMaskButtonSelected;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 1 or 0 and is folded in with multiplier 31. With all flags true the
        // result is ((31+1)*31+1)*31+1 = 30784; with all flags false it is 0.
        int undo = this.undoButtonVisible ? 1 : 0;
        int result = (undo != 0 ? 1 : undo) * 31;
        int maskEditing = this.maskEditingButtonsVisible ? 1 : 0;
        result = (result + (maskEditing != 0 ? 1 : maskEditing)) * 31;
        int invertVisible = this.invertMaskButtonVisible ? 1 : 0;
        result = (result + (invertVisible != 0 ? 1 : invertVisible)) * 31;
        int invertSelected = this.invertMaskButtonSelected ? 1 : 0;
        return result + (invertSelected == 0 ? invertSelected : 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EditorOptionsModel(undoButtonVisible=");
        builder.append(this.undoButtonVisible);
        builder.append(", maskEditingButtonsVisible=");
        builder.append(this.maskEditingButtonsVisible);
        builder.append(", invertMaskButtonVisible=");
        builder.append(this.invertMaskButtonVisible);
        builder.append(", invertMaskButtonSelected=");
        return builder.append(this.invertMaskButtonSelected).append(')').toString();
    }
}
