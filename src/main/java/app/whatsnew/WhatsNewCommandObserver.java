package app.whatsnew;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Closes the what's-new screen with its result when the view model sends the None command.
public final class WhatsNewCommandObserver implements Observer<Object> {
    public final Object target;

    public WhatsNewCommandObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
                    WhatsNewFragment fragment = (WhatsNewFragment) target;
                    WhatsNewCommand command = (WhatsNewCommand) value;
                    WhatsNewFragment.Companion companion = WhatsNewFragment.Companion;
                    Logger2.Companion loggerCompanion = Logger2.Companion;
                    int treeCount = Logger2.callerStackDepth;
                    // Acts only on the None command, and only when the fragment is added. Other
                    // commands are ignored.
                    if (Intrinsics.areEqual(command, WhatsNewCommand.WhatsNewCommandNone.INSTANCE) && fragment.isAdded()) {
                        fragment.getParentFragmentManager().popBackStack();
                        Pair[] pairs = new Pair[1];
                        // Sent as the fragment result, with -1 under the "result" key.
                        Integer result = -1;
                        pairs[0] = new Pair<>("result", result);
                        FragmentKt.setFragmentResult(fragment, "WhatsNewFragment", BundleKt.bundleOf(pairs));
                    }
                    return;
    }
}
