/*
 * Hosts ConfirmDialogFragment dialogs as children of HostFragment inside a themed FragmentActivity
 * and shows them through AppDialog.show. Each test presses a button or sends back key events, then
 * idles the main looper, because showing and result delivery are not applied at once; it then
 * reads the DialogResult values the host recorded. A dialog shown again under the same code is
 * looked up by that tag in the host's child fragment manager.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velbero.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {

    /** A screen that opens dialogs as a child fragment and records what they answer. */
    public static class HostFragment extends Fragment implements ConfirmDialogFragment.DialogResultListener {
        /**
         * Results in the order the dialogs delivered them.
         */
        final List<DialogResult> results = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare view is enough for the host to exist as a screen.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onDialogResult(ConfirmDialogFragment dialog, DialogResult tag) {
            // Only the result is kept; the dialog instance is not.
            results.add(tag);
        }
    }

    private HostFragment host;

    @Before
    public void setUp() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        // Set before setup so the activity is created with the app theme the dialog layouts use.
        activity.setTheme(R.style.Theme_Velbero);
        controller.setup();
        host = new HostFragment();
        // commitNow attaches the host at once, so its child fragment manager can be used in the
        // tests.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    private Dialog show(AppDialog args) {
        // The dialog fragment is not in the manager until the looper runs, hence the idle before
        // the lookup.
        assertTrue(AppDialog.show(args, host, false, 2, null) != null);
        ShadowLooper.idleMainLooper();
        ConfirmDialogFragment fragment =
                (ConfirmDialogFragment) host.getChildFragmentManager().findFragmentByTag(args.dialogCode);
        return fragment.getDialog();
    }

    @Test
    public void bottomSheetInputDialogReturnsTypedText() {
        InputBoxArgs args = new InputBoxArgs("DLG_FEEDBACK");
        // The bottom sheet body layout supplies the title, input and button views whose ids are
        // given below.
        args.bodyLayoutId = R.layout.dialog_bottom_sheet_input_one_button;
        args.title = "Your feedback";
        args.titleId = R.id.dialogTitleView;
        args.positiveButton = "Send";
        args.positiveButtonId = R.id.dialogPositiveButton;
        // The predefined text is what the input shows when the dialog opens.
        args.inputBoxPredefinedText = "draft";
        args.inputBoxId = R.id.dialogInputView;
        args.bottomSheet = true;
        args.cancelable = true;
        args.childFragment = true;
        Dialog dialog = show(args);

        assertEquals("Your feedback", ((TextView) dialog.findViewById(R.id.dialogTitleView)).getText().toString());
        EditText input = dialog.findViewById(R.id.dialogInputView);
        assertEquals("draft", input.getText().toString());
        input.setText("Nice filters");
        dialog.findViewById(R.id.dialogPositiveButton).performClick();
        ShadowLooper.idleMainLooper();

        // The typed text comes back in the positive result's map under key_input.
        assertEquals(new DialogResult.PositiveResult(Collections.singletonMap("key_input", "Nice filters")),
                host.results.get(0));
        // After the positive click the fragment is gone from the host.
        assertNull(host.getChildFragmentManager().findFragmentByTag("DLG_FEEDBACK"));
    }

    @Test
    public void alertButtonsDeliverTheirResults() {
        NegativeButtonArgs args = new NegativeButtonArgs("DLG_PRIVACY_UPDATE");
        args.title = "Privacy policy";
        args.body = "We updated it.";
        args.positiveButton = "OK";
        args.negativeButton = "Read";
        args.childFragment = true;
        AlertDialog dialog = (AlertDialog) show(args);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button is wired to the neutral answer, which the screens read for it.
        assertTrue(host.results.get(0) instanceof DialogResult.NeutralResult);

        // The earlier result is cleared so index 0 is the next answer; the same args show a fresh
        // dialog.
        host.results.clear();
        dialog = (AlertDialog) show(args);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An alert's positive answer carries no input map.
        assertEquals(new DialogResult.PositiveResult(), host.results.get(0));
    }

    @Test
    public void backCancelsOnlyACancelableDialog() {
        PositiveButtonArgs args = new PositiveButtonArgs("DLG_INFO");
        args.title = "Info";
        args.positiveButton = "OK";
        args.childFragment = true;
        // A non-cancelable dialog ignores back: it stays shown and reports nothing.
        args.cancelable = false;
        Dialog dialog = show(args);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertTrue(host.results.isEmpty());

        // The same args object is changed and shown again under the same code.
        args.cancelable = true;
        dialog = show(args);
        // Replacing the first dialog under the same code dismisses it.
        host.results.clear();
        // Only the down event is sent this time.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
        // Cancelling by back reports a dismiss result.
        assertTrue(host.results.get(0) instanceof DialogResult.DismissResult);
    }
}
