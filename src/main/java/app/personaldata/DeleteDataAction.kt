package app.personaldata

import com.velbero.app.feature.settings.ui.privacy.PersonalDataViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs "delete my data" for the personal-data screen: the view model asks the user-data API and
 * posts the resulting message.
 */
class DeleteDataAction(
    private val fragment: PersonalDataFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { (fragment.viewModel.value as PersonalDataViewModel).deleteUserData() }
            .startCoroutineUninterceptedOrReturn(continuation)
}
