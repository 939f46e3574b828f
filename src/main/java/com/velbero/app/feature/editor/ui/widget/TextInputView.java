/*
 * A text entry panel that inflates its layout into itself, binds six required child views, and
 * limits input to 40 characters, showing that limit and a starting count of 0. A
 * ClearButtonTextWatcher built on the binding watches typing. The close button fades the panel out
 * over 150 ms before handing off to a TextInputCancelListener, and the done button goes through a
 * ClickDispatcher built with this view. Outside code reads and writes the text through getText and
 * setText and registers a TextInputListener for close and done events.
 */
package com.velbero.app.feature.editor.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velbero.app.R;

import app.ui.binding.InputDialogBinding;

import app.dialog.ClickDispatcher;

import app.editor.widget.ClearButtonTextWatcher;
import app.editor.widget.TextInputCancelListener;

import app.logger.Logger2;

public final class TextInputView extends ConstraintLayout {
    public static final Logger2 textKey;
    public final InputDialogBinding binding;
    public TextInputListener textListener;

    static {
        textKey = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public TextInputView(final Context context, final AttributeSet set) {
        super(context, set, 0, 0);
        // Inflated with this as root and attached, so the lookups below search this view itself.
        LayoutInflater.from(context).inflate(R.layout.view_effect_text_input, this);
        // id follows the current lookup, so a null result reports that view's resource name in the
        // exception below.
        int id = R.id.buttonClose;
        final ImageView closeButton = (ImageView) ViewBindings.findChildViewById(this, id);
        if (closeButton != null) {
            id = R.id.buttonDone;
            final ImageView doneButton = (ImageView) ViewBindings.findChildViewById(this, id);
            if (doneButton != null) {
                id = R.id.currentInputLengthView;
                final TextView currentLengthView = (TextView) ViewBindings.findChildViewById(this, id);
                if (currentLengthView != null) {
                    id = R.id.inputView;
                    final EditText editText = (EditText) ViewBindings.findChildViewById(this, id);
                    if (editText != null) {
                        id = R.id.maxInputLengthView;
                        final TextView maxLengthView = (TextView) ViewBindings.findChildViewById(this, id);
                        if (maxLengthView != null) {
                            id = R.id.slashView;
                            final TextView slashView = (TextView) ViewBindings.findChildViewById(this, id);
                            if (slashView != null) {
                                this.binding = new InputDialogBinding(this, closeButton, doneButton, currentLengthView, editText, maxLengthView, slashView);
                                // Being clickable, the panel consumes touches instead of letting
                                // them reach the views behind it.
                                this.setClickable(true);
                                // The same n sets both the displayed maximum and the filter, so
                                // the two stay in step; a longer paste is cut to 40 characters.
                                final int n = 40;
                                maxLengthView.setText(String.valueOf(n));
                                currentLengthView.setText("0");
                                final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(n);
                                // setFilters replaces any filters set in the layout, leaving only
                                // this length filter.
                                editText.setFilters(new InputFilter.LengthFilter[] { lengthFilter });
                                editText.addTextChangedListener(new ClearButtonTextWatcher(this.binding));
                                closeButton.setOnClickListener(new CloseClickListener(this));
                                doneButton.setOnClickListener(new ClickDispatcher(this, 3));
                                return;
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = this.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final TextInputListener getListener() {
        return this.textListener;
    }

    /**
     * Reads the live EditText content, so the result includes edits made since the last setText.
     */
    public final String getText() {
        return ((EditText) this.binding.inputField).getText().toString();
    }

    public final void setListener(final TextInputListener textListener) {
        this.textListener = textListener;
    }

    /**
     * setText notifies registered TextWatchers just as typing does, so the watcher added in the
     * constructor runs here too.
     */
    public final void setText(final String text) {
        ((EditText) this.binding.inputField).setText(text);
    }

    public interface TextInputListener
    {
        void onClose();

        void onDone(String text);
    }
    /** The close button: fades the panel out, then reports onClose. */
    static final class CloseClickListener implements View.OnClickListener {
        /**
         * The panel to fade out and pass on to the cancel listener.
         */
        final TextInputView target;

        CloseClickListener(TextInputView target) {
            this.target = target;
        }

        @Override
        public void onClick(View view) {
				TextInputView textInputView = target;
				// ViewPropertyAnimator keeps one listener, so this replaces any earlier one on
				// this view; alpha stays at 0 after the fade unless it is reset elsewhere.
				textInputView.animate().alpha(0.0F).setDuration(150L).setInterpolator(new DecelerateInterpolator()).setListener(new TextInputCancelListener(textInputView));
        }
    }
}
