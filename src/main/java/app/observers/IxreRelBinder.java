package app.observers;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velbero.app.R;
import ui.layout.PlayerLayoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Binds the fragment_age_prompt root into PlayerLayoutBinding. Every child view is required,
 * and the root must itself be a ConstraintLayout.
 */
public final class IxreRelBinder extends FunctionReferenceImpl implements Function1 {

    public static final IxreRelBinder INSTANCE = new IxreRelBinder();

    public IxreRelBinder() {
        super(1, PlayerLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/ixrerel/databinding/FragmentIxreRelBinding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        View p1 = (View) o;
        int i = R.id.appLogo;
        ImageView appLogo = (ImageView) ViewBindings.findChildViewById(p1, R.id.appLogo);
        if (appLogo != null) {
            i = R.id.birthdayPicker;
            DatePicker birthdayPicker = (DatePicker) ViewBindings.findChildViewById(p1, R.id.birthdayPicker);
            if (birthdayPicker != null) {
                i = R.id.debugSettingsButton;
                ImageView debugSettingsButton = (ImageView) ViewBindings.findChildViewById(p1, R.id.debugSettingsButton);
                if (debugSettingsButton != null) {
                    i = R.id.disabledStartButton;
                    View disabledStartButton = ViewBindings.findChildViewById(p1, R.id.disabledStartButton);
                    if (disabledStartButton != null) {
                        i = R.id.playerView;
                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(p1, R.id.playerView);
                        if (playerView != null) {
                            i = R.id.startButton;
                            Button startButton = (Button) ViewBindings.findChildViewById(p1, R.id.startButton);
                            if (startButton != null) {
                                // The root is cast, not looked up. A different root type fails
                                // here with ClassCastException, and the same root fills both
                                // layout slots of the binding.
                                ConstraintLayout root = (ConstraintLayout) p1;
                                i = R.id.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(p1, R.id.subtitleText);
                                if (subtitleText != null) {
                                    i = R.id.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(p1, R.id.titleText);
                                    if (titleText != null) {
                                        i = R.id.velberoLogo;
                                        ImageView velberoLogo = (ImageView) ViewBindings.findChildViewById(p1, R.id.velberoLogo);
                                        if (velberoLogo != null) {
                                            return new PlayerLayoutBinding(root, appLogo, birthdayPicker, debugSettingsButton, disabledStartButton, playerView, startButton, root, subtitleText, titleText, velberoLogo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i always holds one of the R.id values above, so the name lookup has a real id to
        // resolve.
        String resourceName = p1.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
