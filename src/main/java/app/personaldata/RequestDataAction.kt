package app.personaldata

import android.app.Activity
import com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs "request my data" for the personal-data screen: the view model asks the user-data API and
 * either starts the archive download or posts a toast.
 */
class RequestDataAction(
    private val fragment: PersonalDataFragment,
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { (fragment.viewModel.value as PersonalDataViewModel).requestUserData(activity) }
            .startCoroutineUninterceptedOrReturn(continuation)
}
