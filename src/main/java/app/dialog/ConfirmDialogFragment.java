/*
 * Shows a confirmation dialog, either a Material alert or a bottom sheet, built only from the
 * fragment's arguments. onCreate copies the argument bundle into fields, and onCreateDialog, which
 * the fragment lifecycle runs afterwards, reads them to pick the dialog type. It then either
 * inflates a custom layout and fills title, body, icon, buttons and input box by view id, or hands
 * text and buttons to the alert builder. Results go through notifyResult to a parent fragment or
 * activity implementing DialogResultListener, and a bottom-sheet callback keeps the sheet
 * expanded.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velbero.app.R;
import com.velbero.app.feature.common.dialog.progressdrawable.IndeterminateDrawable;

import app.observers.ClickDispatcher2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogFragment extends AppCompatDialogFragment {
    /**
     * Zero means "not set" for every id and resource argument; Android never assigns 0 as a
     * resource id, so it cannot clash with a real view or layout.
     */
    public static final int NO_ID = 0;
    /**
     * Computed on first access, not at construction, because arguments may not be attached yet;
     * reading it later still throws IllegalStateException when the bundle has no "dialog_code"
     * entry.
     */
    public final Lazy dialogCode = LazyKt.lazy(new DialogCodeInitializer());
    public CharSequence title;
    public int titleId;
    public CharSequence body;
    public int bodyId;
    public int bodyLayoutId;
    public String positiveButton;
    public int positiveButtonId;
    public String negativeButton;
    public int negativeButtonId;
    public String neutralButton;
    public int neutralButtonId;
    public int inputBoxId;
    public EditText inputBox;
    public String inputBoxHint;
    public String inputBoxPredefinedText;
    public boolean cancelable;
    public boolean linksClickable;
    public boolean bottomSheet;
    public int style;
    public int iconViewId;
    public int backgroundResId;
    /**
     * Assigned only in onCreateDialog for a bottom sheet that has a custom layout; it stays null
     * for alert dialogs and plain sheets, which is why dismiss checks it before use.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public final DialogInterface.OnClickListener positiveListener = new InputSubmitListener(this);

    public final DialogInterface.OnClickListener neutralListener = new NegativeClickListener(this);

    public final DialogInterface.OnClickListener negativeListener = new PositiveClickListener(this);

    /**
     * Sends a custom-layout positive button's click through positiveListener with the current
     * dialog and BUTTON_POSITIVE, so it takes the same path as the builder's own positive button.
     */
    public final View.OnClickListener positiveClickListener = v -> positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);

    public final View.OnClickListener neutralClickListener = new ClickDispatcher(this, 0);

    public final View.OnClickListener negativeClickListener = new ClickDispatcher2(this, 1);

    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // While an input box exists, any slide snaps the sheet back to expanded, so it cannot
            // shrink while the user types.
            if (inputBox != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Dragging and settling are both turned back into expanded, so the user cannot drag
            // the sheet down. If it does reach hidden, a Cancel result is reported first and then
            // the dialog is dismissed.
            if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                notifyResult(new DialogResult.CancelResult());
                ConfirmDialogFragment.this.dismissDialog();
            }
        }
    };

    // Lazily reads the mandatory dialog code from the arguments
    private final class DialogCodeInitializer extends Lambda implements Function0 {
        DialogCodeInitializer() {
            // Arity 0 matches the no-argument invoke of Function0.
            super(0);
        }

        @Override
        public Object invoke() {
            // requireArguments throws IllegalStateException itself when the fragment has no
            // arguments at all.
            String code = requireArguments().getString("dialog_code");
            if (code == null) {
                throw new IllegalStateException("No com.velbero.app.feature.common.dialog code provided!".toString());
            }
            return code;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // With no bundle, every field keeps its Java default: ids 0 (NO_ID), texts null, and flags
        // false. The dialog is then a non-cancelable alert with no content.
        if (args != null) {
            title = args.getCharSequence("title");
            titleId = args.getInt("title_id", NO_ID);
            body = args.getCharSequence("body");
            bodyId = args.getInt("body_id", NO_ID);
            bodyLayoutId = args.getInt("body_layout_id", NO_ID);
            positiveButton = args.getString("positive_button");
            positiveButtonId = args.getInt("positive_button_id", NO_ID);
            negativeButton = args.getString("negative_button");
            negativeButtonId = args.getInt("negative_button_id", NO_ID);
            neutralButton = args.getString("neutral_button");
            neutralButtonId = args.getInt("neutral_button_id", NO_ID);
            inputBoxId = args.getInt("input_box_id", NO_ID);
            inputBoxHint = args.getString("input_box_hint");
            inputBoxPredefinedText = args.getString("input_box_predefined_text");
            args.getInt("cancel_action_request_code");
            args.getInt("dismiss_action_request_code");
            cancelable = args.getBoolean("is_cancelable");
            linksClickable = args.getBoolean("links_clickable");
            bottomSheet = args.getBoolean("is_bottom_sheet");
            // getInt without a default also returns 0, equal to NO_ID, so a missing style falls
            // back to the default theme and a missing icon id skips the icon.
            style = args.getInt("style");
            iconViewId = args.getInt("icon_view_id");
            backgroundResId = args.getInt("bg_res_id", NO_ID);
        }
    }

    @Override
    public void onDismiss(@androidx.annotation.NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal reports a DismissResult after the framework has finished its own dismiss
        // handling.
        notifyResult(new DialogResult.DismissResult());
    }

    @Override
    public void dismiss() {
        // When the fragment is not attached, the call does nothing.
        if (isAdded()) {
            if (bottomSheetBehavior != null) {
                // The callback is detached before dismissing, so it can no longer report a cancel
                // once this dismissal has begun.
                bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback);
            }
            // An IllegalStateException from super.dismiss is dropped, so this method never
            // throws it.
            try {
                super.dismiss();
            } catch (final IllegalStateException ignored) {
            }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        if (context == null) {
            return new AppCompatDialog(getContext(), getTheme());
        }
        final AlertDialog.Builder builder;
        BottomSheetDialog bottomSheetDialog;
        // From here on exactly one of builder and bottomSheetDialog is non-null, and the later
        // null checks rely on that.
        if (!bottomSheet) {
            bottomSheetDialog = null;
            // A theme of 0 lets the builder or the sheet use its default dialog theme from the
            // context.
            builder = style != NO_ID ? new MaterialAlertDialogBuilder(context, style) : new MaterialAlertDialogBuilder(context, 0);
        } else {
            builder = null;
            if (style != NO_ID) {
                bottomSheetDialog = new BottomSheetDialog(context, style);
            } else {
                bottomSheetDialog = new BottomSheetDialog(context, 0);
            }
        }

        // The dialog-level title is used only when no titleId names a view in the custom layout;
        // with a titleId, the text goes into that view instead.
        if (title != null && title.length() != 0) {
            if (titleId == NO_ID) {
                if (builder != null) {
                    builder.setTitle(title);
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.setTitle(title);
                }
            }
        }

        // Only the alert builder takes a message; a bottom sheet shows body text only through
        // bodyId in a custom layout.
        if (body != null && body.length() != 0) {
            if (bodyId == NO_ID) {
                if (builder != null) {
                    builder.setMessage(body);
                }
            }
        }

        final View root;
        if (bodyLayoutId != NO_ID) {
            // Inflating with a null parent drops the root's own layout params; the container that
            // the builder or sheet wraps around the view supplies them.
            root = LayoutInflater.from(getContext()).inflate(bodyLayoutId, null);
            if (builder != null) {
                builder.setView(root);
            }
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setContentView(root);
            }
            if (backgroundResId != NO_ID) {
                // The background goes on the inflated root, not on the window, so it stays visible
                // under the transparent sheet window set further down.
                root.setBackgroundResource(backgroundResId);
            }
        } else {
            root = null;
        }

        if (root != null) {
            if (titleId != NO_ID) {
                final View titleView = root.findViewById(titleId);
                // A missing view or one that is not a TextView is skipped without error.
                if (titleView instanceof TextView) {
                    ((TextView) titleView).setText(title);
                }
            }
            if (bodyId != NO_ID) {
                final View bodyView = root.findViewById(bodyId);
                if (bodyView instanceof TextView) {
                    ((TextView) bodyView).setText(body);
                }
            }
            if (iconViewId != NO_ID) {
                final View iconView = root.findViewById(iconViewId);
                if (iconView instanceof ImageView) {
                    ImageView imageView = (ImageView) iconView;
                    DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
                    // Example: at density 2.0, strokeWidth is 4 px and padding is 6 px, so the
                    // drawable receives 4 / 2 + 6 = 8 px.
                    float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, displayMetrics);
                    float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, displayMetrics);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(strokeWidth);
                    paint.setAntiAlias(true);
                    paint.setStrokeCap(Paint.Cap.SQUARE);
                    IndeterminateDrawable drawable = new IndeterminateDrawable(paint, new RectF(),
                            strokeWidth / 2 + padding);
                    drawable.createAnimator();
                    imageView.setImageDrawable(drawable);
                    drawable.start();
                }
            }

            if (positiveButtonId != NO_ID) {
                final View positive = root.findViewById(positiveButtonId);
                // The click listener is attached to any view type, but text and visibility are set
                // only on TextViews; a null or empty label hides the button with GONE, so it
                // leaves no gap. For example, "OK" is visible and "" is hidden.
                if (positive != null) {
                    positive.setOnClickListener(positiveClickListener);
                    if (positive instanceof TextView) {
                        TextView tv = (TextView) positive;
                        tv.setText(positiveButton);
                        tv.setVisibility(positiveButton == null || positiveButton.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            if (neutralButtonId != NO_ID) {
                final View neutral = root.findViewById(neutralButtonId);
                if (neutral != null) {
                    neutral.setOnClickListener(neutralClickListener);
                    if (neutral instanceof TextView) {
                        TextView tv = (TextView) neutral;
                        tv.setText(neutralButton);
                        tv.setVisibility(neutralButton == null || neutralButton.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            if (negativeButtonId != NO_ID) {
                final View negative = root.findViewById(negativeButtonId);
                if (negative != null) {
                    negative.setOnClickListener(negativeClickListener);
                    if (negative instanceof TextView) {
                        TextView tv = (TextView) negative;
                        tv.setText(negativeButton);
                        tv.setVisibility(negativeButton == null || negativeButton.length() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }

            if (inputBoxId != NO_ID) {
                // findViewById returns null for an unknown id. inputBox then stays null, and the
                // hint, preset text, listeners and bottom-sheet expansion all skip it.
                inputBox = root.findViewById(inputBoxId);
                if (inputBoxHint != null) {
                    if (inputBox != null) {
                        inputBox.setHint(inputBoxHint);
                    }
                }
                if (inputBoxPredefinedText != null) {
                    if (inputBox != null) {
                        inputBox.setText(inputBoxPredefinedText);
                    }
                }

                if (inputBox != null) {
                    inputBox.setOnEditorActionListener(new EditorActionListener(this));
                }
            }
        }

        // if body custom layout is not set - set buttons texts explicitly
        if (root == null) {
            // Without a custom layout, titleId and bodyId have no view to fill, so title and body
            // go to the builder regardless of them and replace the values set above.
            if (builder != null) {
                builder.setTitle(title);
            }
            if (builder != null) {
                builder.setMessage(body);
            }
            // A builder button is added only for a non-empty label. A bottom sheet without a
            // custom layout gets no buttons at all.
            if (positiveButton != null && positiveButton.length() != 0) {
                if (builder != null) {
                    builder.setPositiveButton(positiveButton, positiveListener);
                }
            }
            if (neutralButton != null && neutralButton.length() != 0) {
                if (builder != null) {
                    builder.setNeutralButton(neutralButton, neutralListener);
                }
            }
            if (negativeButton != null && negativeButton.length() != 0) {
                if (builder != null) {
                    builder.setNegativeButton(negativeButton, negativeListener);
                }
            }
        }

        if (bottomSheetDialog != null) {
            if (root != null) {
                // The root's parent is the frame that BottomSheetDialog wraps its content in; that
                // frame carries the BottomSheetBehavior, so from() finds the behavior there.
                bottomSheetBehavior = BottomSheetBehavior.from(((View) root.getParent()));
                bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            }
        }

        final Dialog dlg;
        if (bottomSheetDialog != null) {
            dlg = bottomSheetDialog;
        } else {
            // builder is non-null here because bottomSheet was false.
            dlg = builder.create();
        }
        // Only a title that is set but empty removes the title area; a null title leaves the
        // window feature alone.
        if (title != null && title.length() == 0 && builder != null && dlg instanceof AlertDialog) {
            ((AlertDialog) dlg).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        if (inputBox != null) {
            // Set only after dlg exists, because the listener is given the finished dialog.
            inputBox.setOnKeyListener(new EnterKeyListener(this, dlg));
        }
        dlg.setCancelable(cancelable);
        if (cancelable) {
            dlg.setCanceledOnTouchOutside(true);
        }
        // Whatever the earlier call did, touching outside ends up canceling exactly when
        // cancelable is true.
        dlg.setCanceledOnTouchOutside(cancelable);

        if (bottomSheet) {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.setOnDismissListener(new DismissEventListener(this));
            }
            final Window window = dlg.getWindow();
            if (window != null) {
                // A transparent window lets only the inflated root's own background show around
                // the sheet.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        dlg.setOnKeyListener(new BackKeyListener(this));
        dlg.setOnShowListener(new LinkMovementListener(this));
        dlg.setOnDismissListener(new DismissResultListener(this));
        dlg.setOnCancelListener(new DialogCancelListener(this));

        return dlg;
    }

    public final void notifyResult(final DialogResult resultTag) {
        // The parent fragment takes precedence over the activity. If neither implements the
        // listener, the result is dropped without notice.
        if (getParentFragment() instanceof DialogResultListener) {
            ((DialogResultListener) getParentFragment()).onDialogResult(this, resultTag);
        } else {
            if (getActivity() instanceof DialogResultListener) {
                ((DialogResultListener) getActivity()).onDialogResult(this, resultTag);
            }
        }
    }

    /**
     * Receives every outcome, with the fragment itself passed in so a receiver can read its
     * dialogCode to tell dialogs apart.
     */
    public interface DialogResultListener {
        void onDialogResult(ConfirmDialogFragment dialog, DialogResult tag);
    }

    public final void dismissDialog() {
        Unit unit;
        Dialog dialog = getDialog();
        // An existing dialog is dismissed directly; the fragment's dismiss is used only when there
        // is no dialog yet. unit serves only as a flag for that choice.
        if (dialog != null) {
            dialog.dismiss();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            dismiss();
        }
    }
}
