package app.feed.main

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.feed.navigation.MainNavigator
import app.tracking.SessionEvent
import com.velbero.app.feature.feed.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainFragment : BaseHiltFragment() {

    @Inject
    lateinit var navigator: MainNavigator

    private val viewModel: MainViewModel by viewModels()

    fun openOnboardingFragment(sessionEvent: SessionEvent) {
        // The presentation is reported only after the navigator call returns. The job is tied to
        // the fragment's lifecycle.
        lifecycleScope.launch {
            navigator.openOnboarding(sessionEvent)
            viewModel.onMainScreenPresented()
        }
    }

    fun openPelnoVelFragment() {
        lifecycleScope.launch {
            navigator.openPelnoVel()
            viewModel.onMainScreenPresented()
        }
    }

    /**
     * Unlike the onboarding paths, this does not report the main screen as presented.
     */
    fun openWhatsNewFragment() {
        lifecycleScope.launch {
            navigator.openWhatsNew()
        }
    }
}
