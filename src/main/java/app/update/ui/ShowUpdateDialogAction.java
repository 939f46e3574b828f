/*
 * Bound zero-argument reference to AppUpdateViewModel.showApplyUpdateDialog that does the work
 * itself. It picks one of six title/action string pairs at random and sets a ShowApplyUpdateDialog
 * with those two resource ids on the view model's mutableUpdateState.
 */
package app.update.ui;

import com.velbero.app.R;
import com.velbero.app.main.ui.update.AppUpdateViewModel;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class ShowUpdateDialogAction extends FunctionReferenceImpl implements Function0 {
    public ShowUpdateDialogAction(Object receiver) {
        // Arity 0, the method name and its JVM signature "()V" identify the referenced method,
        // which Kotlin uses for reference equality and reflection.
        super(0, receiver, AppUpdateViewModel.class, "showApplyUpdateDialog", "showApplyUpdateDialog()V", 0);
    }

    @Override
    public Object invoke() {
        Integer actionText;
        AppUpdateViewModel appUpdateViewModel = (AppUpdateViewModel) this.receiver;
        // A null receiver fails here with NullPointerException before any state is set.
        Objects.requireNonNull(appUpdateViewModel);
        // When the check on the default language and "ru" holds, actionText is the install string.
        // Otherwise it is the update string.
        if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "ru")) {
            actionText = Integer.valueOf(R.string.inappupdate_install);
        } else {
            actionText = Integer.valueOf(R.string.inappupdate_update);
        }
        // The third and sixth pairs always use the update string, so under "ru" four of the six
        // pairs offer install and two offer update.
        List listOf = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.string.inappupdate_text_1), actionText), new Pair(Integer.valueOf(R.string.inappupdate_text_2), actionText), new Pair(Integer.valueOf(R.string.inappupdate_text_3), Integer.valueOf(R.string.inappupdate_update)), new Pair(Integer.valueOf(R.string.inappupdate_text_4), actionText), new Pair(Integer.valueOf(R.string.inappupdate_text_5), actionText), new Pair(Integer.valueOf(R.string.inappupdate_text_6), Integer.valueOf(R.string.inappupdate_update))});
        Random.Default random = Random.Default;
        if (listOf.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        // nextInt(6) returns 0 to 5, each equally likely; for example, 2 selects text_3 with the
        // update string.
        Pair pair = (Pair) listOf.get(random.nextInt(listOf.size()));
        appUpdateViewModel.mutableUpdateState.setValue(new UpdateUiEvent.ShowApplyUpdateDialog(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue()));
        return Unit.INSTANCE;
    }
}
