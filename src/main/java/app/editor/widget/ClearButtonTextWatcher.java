/*
 * Text watcher for an input dialog that, after each edit, shows the preview image only while the
 * text is non-empty and writes the current character count into the title view. Null text counts
 * as length 0, which hides the image and shows 0.
 */
package app.editor.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding.InputDialogBinding;

public final class ClearButtonTextWatcher implements TextWatcher {

    public final InputDialogBinding binding;

    public ClearButtonTextWatcher(InputDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {

    }

    @Override
    public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
    ) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ((ImageView) binding.previewView).setVisibility((s != null ? s.length() : 0) > 0 ? View.VISIBLE : View.GONE);
        binding.titleView.setText(String.valueOf(s != null ? s.length() : 0));
    }
}
