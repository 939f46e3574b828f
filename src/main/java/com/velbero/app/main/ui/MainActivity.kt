/*
 * Runs one full-screen activity that builds its layout by hand, plays an intro animation and hands
 * each state from the main view model to an observer that shows the matching screen in the
 * fragment container. The update view model drives app updates. Its update info starts an update
 * flow, a downloaded update shows a snackbar, and the outcomes come back through dialogEvents to
 * that view model's own observer. The suspending host calls either add a fragment to the back
 * stack or launch an activity contract, then suspend until that screen reports a result. The view
 * model's pending start runs from onResumeFragments, so it only starts once the activity's
 * fragments have resumed.
 */
package com.velbero.app.main.ui

import agegate.IxreRelHost
import host.GdprHost
import app.analytics.AnalyticsEvents
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.velbero.app.R
import com.velbero.app.main.ui.update.AppUpdateViewModel
import app.update.ui.UpdateUiEvent
import settings2.DebugOptionsFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogResult
import app.editor.EditorRequest
import app.storage.EditorEvents
import app.feature.support.VideoEditorContract
import app.feed2.FeedMediaSource
import fragments.setMaxLifecycleOfFragments
import app.gallery.mediaimport.MediaGalleryContract
import app.gallery.mediaimport.GalleryRequest
import app.gallery.mediaimport.GalleryResult
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import app.ui.binding6.OverlayBinding
import app.logger.Logger2
import app.main.AgeCheckStateObserver
import app.main.InjectingActivity
import app.main.BannerHideListener
import app.main.UpdateAnimationListener
import mainui.NavigationEvent
import app.effects2.MediaScope
import app.effects2.SourceType
import app.onboarding2.OnboardingFragment
import app.tracking.SessionEvent
import app.settings.UserPreferences
import survey.PelnoVelFragment
import uistate.MainUiState
import app.whatsnew.WhatsNewFragment
import whatsnew.WhatsNewTypes

/**
 * Hosts the main fragment container and opens the overlay screens, the media gallery and the editor.
 */
class MainActivity :
    InjectingActivity(),
    IxreRelHost,
    GdprHost,
    FeedMediaSource,
    ConfirmDialogFragment.DialogResultListener {
    /**
     * The JvmName renames the generated getter so that it does not clash on the JVM with the
     * explicit getMainViewModel() below. The same applies to the two delegates that follow.
     */
    @get:JvmName("mainViewModelDelegate")
    private val mainViewModel: MainActivityViewModel by viewModels()

    @get:JvmName("appUpdateViewModelDelegate")
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    @get:JvmName("bindingDelegate")
    private val binding: OverlayBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The layout is inflated with no parent. Each required child is then looked up, and
        // missingId records which lookup failed so the exception names it. For example, if
        // introView is found but mainFragmentContainer is not, missingId has already moved on and
        // the message names mainFragmentContainer. The root must be a FrameLayout, and it is
        // passed twice because it serves as both the root and the container.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.introView
        val introView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.introView)
        if (introView != null) {
            missingId = R.id.mainFragmentContainer
            val container =
                ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.mainFragmentContainer)
            if (container != null) {
                val layout = view as FrameLayout
                return@lazy OverlayBinding(layout, introView, container, layout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Feeds appUpdateViewModel.updateResultObserver. The snackbar action posts UpdateReady and a
     * non-OK activity result posts UpdateCanceled. Setting the value must happen on the main
     * thread.
     */
    private val dialogEvents = MutableLiveData<MainUiState.Event>()

    // Results delivered by the launchers, read by the suspending open* calls.
    private val galleryChannel = MutableSharedFlow<GalleryResult?>(extraBufferCapacity = 1)
    /**
     * The launcher must be registered as a field, before the activity is created. With no
     * collector waiting at the moment of emission, this shared flow has no replay and drops the
     * result. The one-slot buffer lets tryEmit succeed without suspending while resolveMediaUri is
     * collecting.
     */
    private val galleryLauncher =
        registerForActivityResult(MediaGalleryContract()) {
            galleryChannel.tryEmit(it as GalleryResult?)
        }
    private val editorChannel = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    /**
     * Works the same way as the gallery pair: the editor's Int result, or null, is emitted for
     * importMedia to collect.
     */
    private val editorLauncher =
        registerForActivityResult(VideoEditorContract(1)) {
            editorChannel.tryEmit(it as Int?)
        }

    /** Routes each age-check state to its screen in mainFragmentContainer. */
    private val stateObserver = AgeCheckStateObserver(this)

    @JvmField
    var pendingIntro = false
    /**
     * This is assigned on every state emission, so reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiState: MainUiState

    @JvmField
    var isStarted = false

    /** The navigation bar colour before the bars were made transparent (null until then). */
    private var originalNavigationBarColor: Int? = null

    // The members the intro listeners and the state observer read.
    fun getMainViewModel(): MainActivityViewModel = mainViewModel

    fun getAppUpdateViewModel(): AppUpdateViewModel = appUpdateViewModel

    fun getBinding(): OverlayBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window decor and to any
        // fragments that super restores.
        setTheme(R.style.Velbero2)
        super.onCreate(savedInstanceState)

        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // This flag is needed for the status and navigation bar colours set in onResume to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setBackgroundDrawableResource(R.color.black)

        setContentView(binding.rootLayout)

        // With this setting, content is laid out behind the system bars. Together with the
        // transparent bar colours set in onResume, this gives an edge-to-edge layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // uiState is assigned before the observer runs, so code triggered by the observer already
        // reads the new state.
        mainViewModel.state.observe(this) { state ->
            uiState = state
            stateObserver.onChanged(state)
        }

        dialogEvents.observe(
            this,
            appUpdateViewModel.updateResultObserver,
        )
        appUpdateViewModel.updateInfo.observe(this) { updateInfo ->
            appUpdateViewModel.startUpdateFlow(this, updateInfo)
        }
        // A downloaded update is offered in a snackbar; its action installs it.
        appUpdateViewModel.updateState.observe(this) { event ->
            if (event is UpdateUiEvent.ShowApplyUpdateDialog) {
                Snackbar.make(binding.rootLayout, event.title, Snackbar.LENGTH_INDEFINITE)
                    .setAction(event.actionText) { dialogEvents.value = MainUiState.Event.UpdateReady }
                    .show()
            }
        }

        // The extra is removed once it is used, so later reads of this intent do not open the same
        // URL again.
        intent.getStringExtra("open_url")?.let { url ->
            intent.removeExtra("open_url")
            mainViewModel.navigation.value = NavigationEvent.OpenUrl(url)
        }

        // The intro listeners are attached only on a fresh start. On a restored start, the else
        // branch handles the intro instead.
        if (savedInstanceState == null) {
            with(binding) {
                animationView.addAnimatorUpdateListener(UpdateAnimationListener(this, this@MainActivity))
                animationView.addAnimatorListener(BannerHideListener(this, this@MainActivity))
            }
        } else {
            // Re-created, the intro is over (nothing would hide it again): its banner goes, as at its end.
            binding.container.removeView(binding.animationView)
            mainViewModel.onAppIntroComplete()
            // A new process (no state yet): the intro's first frame won't publish it, the pending start does.
            mainViewModel.isStartPending = mainViewModel.state.value == null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result with request code 1425 is the only case that reaches dialogEvents. An OK
        // result, or any other request code, posts nothing.
        if (requestCode == 1425 && resultCode != RESULT_OK) {
            dialogEvents.value = MainUiState.Event.UpdateCanceled
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the old one, so later calls to getIntent see it. Its open_url
        // extra is consumed in the same way as in onCreate.
        setIntent(intent)
        intent.getStringExtra("open_url")?.let { url ->
            intent.removeExtra("open_url")
            mainViewModel.navigation.value = NavigationEvent.OpenUrl(url)
        }
    }

    override fun onDialogResult(dialog: ConfirmDialogFragment, result: DialogResult) {
        // Only the dialog with this tag is handled. A positive answer stores the acceptance and a
        // neutral answer opens the privacy document. Any other result, or any other dialog,
        // changes nothing.
        if (dialog.tag == "DLG_PRIVACY_UPDATE") {
            when (result) {
                is DialogResult.PositiveResult -> {
                    // This cast throws ClassCastException if preferences is some other type.
                    val prefs = mainViewModel.preferences as UserPreferences
                    prefs.privacyUpdateAccepted = true
                }

                is DialogResult.NeutralResult -> {
                    mainViewModel.navigation.value = NavigationEvent.OpenUrl("https://static.example/Privacy.pdf")
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The field is null only until this block first runs, so the bars are made transparent
        // once per activity instance.
        if (originalNavigationBarColor == null) {
            originalNavigationBarColor = window.navigationBarColor
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This property exists from API 29 onward. Turning it off stops the system from
                // drawing a contrast scrim over the transparent navigation bar.
                window.isNavigationBarContrastEnforced = false
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        isStarted = true
        with(mainViewModel) {
            // start() is called on every fragment resume while isStartPending is true. This method
            // does not clear the flag itself.
            if (isStartPending) {
                start()
            }
        }
    }

    /**
     * Adds WhatsNewFragment with the FEED appearance over the main container, then suspends until
     * that fragment sets a result under the key "WhatsNewFragment". The result bundle is ignored.
     */
    override suspend fun refreshFeed() {
        val manager = supportFragmentManager
        manager.commit {
            setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
            val fragment = WhatsNewFragment()
            fragment.arguments = bundleOf(
                "arg_appearance" to WhatsNewTypes.Appearance.FEED,
                "arg_type" to WhatsNewTypes.Type.NEW_FEATURES
            )
            add(R.id.mainFragmentContainer, fragment)
            setMaxLifecycleOfFragments(manager, Lifecycle.State.STARTED)
            addToBackStack(null)
        }
        // commit is asynchronous, so the listener is registered before the fragment can post its
        // result. Because the listener is tied to this activity's lifecycle, results are only
        // delivered while the activity is at least STARTED.
        suspendCancellableCoroutine<Unit> { continuation ->
            manager.setFragmentResultListener("WhatsNewFragment", this) { _, _ ->
                continuation.resume(Unit)
            }
            // Cancelling the call removes the listener, so a late result cannot resume a cancelled
            // continuation.
            continuation.invokeOnCancellation {
                manager.clearFragmentResultListener("WhatsNewFragment")
            }
        }
    }

    /**
     * Works like refreshFeed, except that the SessionEvent is passed to OnboardingFragment under
     * "source" and the wait uses the key "OnboardingFragment".
     */
    override suspend fun applyFilter(
        source: SessionEvent,
    ) {
        val manager = supportFragmentManager
        manager.commit {
            setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
            val fragment = OnboardingFragment()
            fragment.arguments = bundleOf("source" to source)
            add(R.id.mainFragmentContainer, fragment)
            setMaxLifecycleOfFragments(manager, Lifecycle.State.STARTED)
            addToBackStack(null)
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            manager.setFragmentResultListener("OnboardingFragment", this) { _, _ ->
                continuation.resume(Unit)
            }
            continuation.invokeOnCancellation {
                manager.clearFragmentResultListener("OnboardingFragment")
            }
        }
    }

    override suspend fun isAvailable(): Boolean {
        val manager = supportFragmentManager
        manager.commit {
            setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
            add(R.id.mainFragmentContainer, PelnoVelFragment())
            setMaxLifecycleOfFragments(manager, Lifecycle.State.STARTED)
            addToBackStack(null)
        }
        // Resumes with true only when the "result" int equals RESULT_OK, which is -1. A missing
        // key reads as 0, and so does RESULT_CANCELED, so both give false.
        return suspendCancellableCoroutine { continuation ->
            manager.setFragmentResultListener("PelnoVelFragment", this) { _, bundle ->
                val shouldStartFlow = bundle.getInt("result") == RESULT_OK
                continuation.resume(shouldStartFlow)
            }
            continuation.invokeOnCancellation {
                manager.clearFragmentResultListener("PelnoVelFragment")
            }
        }
    }

    override suspend fun resolveMediaUri(
        source: MediaScope,
        withCameraRoll: Boolean,
        appLabel: String?,
    ): Pair<Uri, SourceType>? {
        // The gallery is launched first and first() collects afterwards. A null gallery result,
        // for example when the gallery is cancelled, makes this method return null. Otherwise it
        // returns the result's uri and mode.
        galleryLauncher.launch(GalleryRequest(source, withCameraRoll, appLabel, null), null)
        return galleryChannel.first()?.let { Pair(it.uri, it.mode) }
    }

    override suspend fun importMedia(
        newFormat: SourceType,
        videoUri: Uri,
        videoTitle: String,
        badge: EditorEvents.EntryPoint,
        jobId: String?,
        analyticsSource: AnalyticsEvents.ActionScreen,
        placement: AnalyticsEvents.ClickButtonEvent,
    ): Int? {
        // All the editor arguments are packed into one EditorRequest. The last field and the
        // launch options are left null.
        editorLauncher.launch(
            EditorRequest(
                newFormat,
                videoUri,
                videoTitle,
                badge,
                jobId,
                analyticsSource,
                placement,
                null
            ),
            null
        )
        // This is called right after the launch so that the editor opens with the slide-in
        // animation and no exit animation.
        overridePendingTransition(R.anim.slide_in_end, 0)
        // Suspends until the editor's result is emitted. The value is the contract's Int result,
        // or null.
        return editorChannel.first()
    }

    /**
     * Unlike the suspending host calls, this one uses no custom animation and waits for no result,
     * so it returns as soon as the commit is queued.
     */
    override fun openDebugOptions() {
        val manager = supportFragmentManager
        manager.commit {
            add(R.id.mainFragmentContainer, DebugOptionsFragment.newInstance(false))
            setMaxLifecycleOfFragments(manager, Lifecycle.State.STARTED)
            addToBackStack(null)
        }
    }

    /**
     * The age prompt was cancelled: the app closes, as no screen may be shown without it.
     */
    override fun close() {
        finish()
    }

    /**
     * The host callback that opens the debug options over the main screen.
     */
    override fun release() {
        openDebugOptions()
    }

    companion object {
        /**
         * The logger is created once, and JvmField exposes it as a static field shared by all
         * instances.
         */
        @JvmField val logger = Logger2.create()
    }
}
