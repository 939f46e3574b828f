/*
 * Builds a PlayerLayoutBinding from an inflated age-prompt root by looking up each required child
 * id in a fixed order. Each lookup is nested in the one before, so the first absent view stops the
 * chain and the method throws a NullPointerException naming that view's resource. IxreRelFragment
 * passes the shared instance to its FragmentViewBindingDelegate, which calls invoke with the
 * fragment's root view.
 */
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

    /**
     * Holds no state, so one shared instance serves every fragment.
     */
    public static final IxreRelBinder INSTANCE = new IxreRelBinder();

    public IxreRelBinder() {
        // Arity 1 and the owner, name and signature strings describe a reference to
        // PlayerLayoutBinding.bind; invoke below does the binding itself.
        super(1, PlayerLayoutBinding.class, "bind", "bind(Landroid/view/View;)Lcom/velbero/app/feature/ixrerel/databinding/FragmentIxreRelBinding;", 0);
    }

    @Override
    public Object invoke(Object o) {
        View rootView = (View) o;
        // missingId is set to each id just before its lookup, so when a lookup fails it still
        // holds the id that was not found.
        int missingId = R.id.appLogo;
        ImageView appLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.appLogo);
        if (appLogo != null) {
            missingId = R.id.birthdayPicker;
            DatePicker birthdayPicker = (DatePicker) ViewBindings.findChildViewById(rootView, R.id.birthdayPicker);
            if (birthdayPicker != null) {
                missingId = R.id.debugSettingsButton;
                ImageView debugSettingsButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.debugSettingsButton);
                if (debugSettingsButton != null) {
                    missingId = R.id.disabledStartButton;
                    View disabledStartButton = ViewBindings.findChildViewById(rootView, R.id.disabledStartButton);
                    if (disabledStartButton != null) {
                        missingId = R.id.playerView;
                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.playerView);
                        if (playerView != null) {
                            missingId = R.id.startButton;
                            Button startButton = (Button) ViewBindings.findChildViewById(rootView, R.id.startButton);
                            if (startButton != null) {
                                // The root cast comes only after six children are found. A root
                                // that is not a ConstraintLayout throws ClassCastException here
                                // instead of the missing-view error.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                missingId = R.id.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                if (subtitleText != null) {
                                    missingId = R.id.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                                    if (titleText != null) {
                                        missingId = R.id.velberoLogo;
                                        ImageView velberoLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.velberoLogo);
                                        if (velberoLogo != null) {
                                            // The same root object fills two constructor slots.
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

        // missingId always holds one of the R.id values above, so the name lookup has a real id to
        // resolve.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Example: with appLogo and birthdayPicker found but debugSettingsButton absent, the
        // message is "Missing required view with ID: " followed by the package-qualified name
        // ending in id/debugSettingsButton.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
