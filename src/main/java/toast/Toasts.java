/*
 * Defines toast styles that inflate a layout, set the message text, let the style restyle the view
 * and show the toast centered and raised on screen. GeneralToast colors the card, IconToast adds a
 * static drawable above the text, and AnimatedToast adds a Lottie animation in the same place. The
 * four shared instances are ready-made styles. Because show is final, every style goes through the
 * same inflate, style, position and show sequence, and styleView is the one step that subclasses
 * change.
 */
package toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.velbero.app.R;

import app.gl2.GlUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Toasts {
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the save result step reads it by. */
    public static final Companion companion = Companion;
    public static final GeneralToast GENERAL = new GeneralToast(false);
    /**
     * Mask bit 2 forces the background flag to false, which matches the false passed here.
     */
    public static final IconToast DONE_ICON = new IconToast(R.drawable.ic_done, false, 2);
    public static final IconToast CANCEL_ICON = new IconToast(R.drawable.ic_cancel_white, false, 2);
    /**
     * This is the only shared style that uses the bg_toast color resource instead of the theme's
     * secondary color.
     */
    public static final AnimatedToast SAVED_ANIMATION = new AnimatedToast("anim/toast/saved_icon.json", true);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static class GeneralToast extends ToastStyle {
        public final boolean useBackground;

        @Override
        public void styleView(View v) {
            MaterialCardView card;
            // Views that are not a MaterialCardView are left unstyled.
            if (v instanceof MaterialCardView) {
                card = (MaterialCardView) v;
            } else {
                card = null;
            }

            if (card != null) {
                if (this.useBackground) {
                    // useBackground picks the bg_toast color resource; otherwise the card takes
                    // the theme's colorSecondary attribute.
                    card.setCardBackgroundColor(ContextCompat.getColorStateList(((MaterialCardView) v).getContext(), R.color.bg_toast));
                } else {
                    card.setCardBackgroundColor(MaterialColors.getColor(v, R.attr.colorSecondary));
                }
            }

        }

        public GeneralToast(boolean useBackground) {
            super(R.layout.toast_general, R.id.toastTextView);
            this.useBackground = useBackground;
        }
    }

    public static final class IconToast extends GeneralToast {
        public final int iconRes;

        @Override
        public void styleView(View v) {
            super.styleView(v);
            // The icon goes in the top slot of the compound drawables; if the layout has no such
            // text view, only the card styling is applied.
            TextView textView = (TextView) v.findViewById(this.textViewId);
            if (textView != null) {
                Context context = v.getContext();
                int iconRes = this.iconRes;
                textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, iconRes), null, null);
            }

        }

        // Bit 2 of the mask falls back to no background
        public IconToast(int iconRes, boolean useBackground, int mask) {
            super((mask & 2) != 0 ? false : useBackground);
            this.iconRes = iconRes;
        }
    }

    public static final class AnimatedToast extends GeneralToast {
        @Override
        public void styleView(View v) {
            super.styleView(v);
            TextView textView = (TextView) v.findViewById(this.textViewId);
            if (textView != null) {
                // The composition loads through a listener, so the text view gets its drawable
                // only when the composition is ready, which can be after show has already
                // displayed the toast.
                LottieCompositionFactory.fromAsset(v.getContext(), "anim/toast/saved_icon.json").addListener(composition -> {
                    // The animation plays once in the top slot, above the text.
                    LottieDrawable drawable = new LottieDrawable();
                    drawable.setComposition(composition);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    drawable.playAnimation();
                });
            }

        }

        public AnimatedToast(String animUrl, boolean useBackground) {
            super(useBackground);
        }
    }

    public abstract static class ToastStyle {
        public final int layoutRes;
        public final int textViewId;

        public final Toast show(Context context, String text, int duration) {
            Toast toast = new Toast(context);
            // The view is inflated without a parent and must contain textViewId, because setText
            // is called on the lookup with no null check.
            View view = LayoutInflater.from(context).inflate(this.layoutRes, null, false);
            ((TextView) view.findViewById(this.textViewId)).setText(text);
            this.styleView(view);
            toast.setView(view);
            toast.setDuration(duration);
            // Gravity 17 is Gravity.CENTER, and the y offset of -150 dp raises the toast above the
            // center of the screen.
            toast.setGravity(17, GlUtilsKt.dpToPx(0, context), GlUtilsKt.dpToPx(-150, context));
            toast.show();
            return toast;
        }

        // Bit 4 of the mask falls back to a duration of 0
        public static Toast show$default(ToastStyle style, Context context, String text, int duration, int mask, Object marker) {
            return style.show(context, text, (mask & 4) != 0 ? 0 : duration);
        }

        public abstract void styleView(View v);

        /**
         * Resolves the string resource first and then shows the text as show$default does, with
         * mask bit 4 again forcing duration 0, which is Toast.LENGTH_SHORT.
         */
        public static Toast showWithResId$default(ToastStyle style, Context context, int textResId, int duration, int mask, Object marker) {
            int actualDuration = (mask & 4) != 0 ? 0 : duration;
            return style.show(context, context.getString(textResId), actualDuration);
        }

        public ToastStyle(int layoutRes, int textViewId) {
            this.layoutRes = layoutRes;
            this.textViewId = textViewId;
        }
    }
}
