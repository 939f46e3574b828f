package rateus

import app.menu.MenuCallback
import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Handles one rating picked in the rate-us sheet. RatingChangeListener cancels the previous job
 * before starting this one, so the short wait lets a quick drag settle on its last value.
 * Four or five stars lead to the store page, fewer to the feedback mail; the choice is reported
 * to the store-link callback with the rating.
 */
class RatingChangedCoroutine(
    private val viewModel: RateUsDialogViewModel,
    private val rating: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { handle() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun handle() {
        delay(SETTLE_MILLIS)
        val stars = rating.toInt()
        viewModel.lastIndex = stars
        val source = viewModel.redirectAction
        if (stars >= STORE_MIN_STARS) {
            viewModel.storeLinks.onShareOptionSelected(source, MenuCallback.ShareOption.PLAYSTORE, stars)
            viewModel.actionEvents.setValue(RateUsDialogViewModel.RedirectTarget.REDIRECT_PLAYSTORE)
        } else {
            viewModel.storeLinks.onShareOptionSelected(source, MenuCallback.ShareOption.EMAIL, stars)
            viewModel.actionEvents.setValue(RateUsDialogViewModel.RedirectTarget.REDIRECT_EMAIL)
        }
    }

    private companion object {
        const val SETTLE_MILLIS = 500L
        const val STORE_MIN_STARS = 4
    }
}
