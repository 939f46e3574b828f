/*
 * Holds the start screen's state in LiveData streams and turns subscription, promo and onboarding
 * data into decisions for the UI. On construction it starts the tracker, then in a coroutine syncs
 * billing, refreshes the Pro timer, passes the Pro status to the work scheduler and notifies the
 * promo controller. onCleared stops the tracker again. selectPage and refreshTimer rewrite the
 * view, playback and toolbar states and push events and banner signals. The query methods only
 * read subscription, settings and onboarding state.
 */
package com.velbero.app.feature.start.ui.first

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appsettings.AppSettings
import appsettings.FeatureFlags
import banner.BannerEvent
import billing.BillingRepository
import billing.Paywall
import com.velbero.app.R
import core.Analytics
import core.Preferences
import dialogs.DialogResult
import extensions.update
import feed.FeedView
import java.util.Calendar
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import logging.Logger
import menu.MenuView
import no.d0_2
import onboarding.OnboardingRepository
import playback.PlaybackState
import playback.PlaybackView
import promo.PromoController
import start.StartCommand
import start.StartEvent
import start.StartViewState
import subscription.SubscriptionManager
import tabs.TabsView
import text.UiText
import toolbar.ToolbarState
import toolbar.ToolbarView
import tracking.StartTracker
import work.WorkScheduler

class StartViewModel(
  private val subscription: SubscriptionManager,
  private val syncRepository: BillingRepository,
  private val prefs: Preferences,
  private val promoController: PromoController,
  private val settings: OnboardingRepository,
  private val appSettings: AppSettings,
  private val analytics: Analytics,
  featureFlags: FeatureFlags,
  private val tracker: StartTracker,
  private val workScheduler: WorkScheduler
) : ViewModel() {

  private val _viewState = MutableLiveData(StartViewState())
  /**
   * Observers get a new value only when it is not equal to the previous one, so a refreshTimer
   * call that produces an identical state does not re-render.
   */
  val viewState: LiveData<StartViewState> = Transformations.distinctUntilChanged(_viewState)

  private val _toolbarState = MutableLiveData(ToolbarState())
  val toolbarState: LiveData<ToolbarState> = _toolbarState

  private val _playbackState = MutableLiveData(PlaybackState())
  val playbackState: LiveData<PlaybackState> = _playbackState

  private val _events = SingleLiveEvent<StartEvent>()
  val events: LiveData<StartEvent> = _events

  private val _commands = SingleLiveEvent<StartCommand>()
  val commands: LiveData<StartCommand> = _commands

  private val _proVisible = MutableLiveData<Boolean>()
  val proVisible: LiveData<Boolean> = _proVisible

  private val _progress = MutableLiveData<Float>()
  val progress: LiveData<Float> = _progress

  private val _banner = SingleLiveEvent<BannerEvent>()
  val banner: LiveData<BannerEvent> = _banner

  // Mirrors the flag into the toolbar state whenever it actually changes.
  private var bottomPanelExpansionEnabled: Boolean by
      Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
          _toolbarState.update { it.copy(isExpanded = newValue) }
        }
      }
  var isScreenOpened: Boolean = false
  /**
   * Set from outside; while true, markHintShown neither stores the flag nor tracks the hint.
   */
  var isHintSuppressed: Boolean = false

  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = _loading

  private val _message = SingleLiveEvent<String>()
  val message: LiveData<String> = _message

  val startViewObserver = Observer<StartView.Event> { }

  val toolbarObserver = Observer<ToolbarView.Event> { }

  val playbackObserver = Observer<PlaybackView.Event> { }

  val feedObserver = Observer<FeedView.Event> { }

  val tabsObserver = Observer<TabsView.Event> { }

  val menuObserver = Observer<MenuView.Action> { }

  val dialogObserver = Observer<DialogResult> { }

  init {
    tracker.start()

    // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared;
    // refreshTimer and the Pro checks follow sync in this sequence.
    viewModelScope.launch {
      syncRepository.sync()

      refreshTimer()

      workScheduler.updateProStatus(subscription.isPro())

      if (subscription.isPro()) {
        promoController.onProActivated()
      }
    }

    // The value?.run guard skips the copy if the LiveData holds null; both streams start from
    // non-null initial states.
    _viewState.value?.run { _viewState.value = copy(isLaunch = false) }
    _playbackState.value?.run {
      _playbackState.value = copy(items = d0_2.D(items, 0))
    }
  }

  override fun onCleared() {
    tracker.stop()
  }

  /**
   * With an active offer from a promo link this returns OpenOffer(PROMO_LINK, PROMO_LINK). With
   * any other active offer it returns OpenOffer(source, LAST_TIME_OFFER). With no active offer it
   * returns OpenPaywall(source).
   */
  fun createPaywallEvent(source: Paywall.Source): StartEvent {
    return if (promoController.hasActiveOffer()) {
      val type = if (promoController.isPromoLink()) Paywall.Source.PROMO_LINK else source
      val offer = if (promoController.isPromoLink()) Paywall.Offer.PROMO_LINK else Paywall.Offer.LAST_TIME_OFFER
      StartEvent.OpenOffer(type, offer)
    } else StartEvent.OpenPaywall(source)
  }

  fun shouldShowPromo(): Boolean {
    return appSettings.isEnabled() && !subscription.isPro()
  }

  /**
   * Onboarding is due only when the tutorial was neither completed nor skipped and the user is not
   * Pro.
   */
  fun shouldShowOnboarding(): Boolean =
      !settings.state.tutorialCompleted && !settings.state.tutorialSkipped && !subscription.isPro()

  fun hasNoSavedItems(): Boolean {
    return appSettings.savedItems.isEmpty()
  }

  fun selectPage(
    first: Boolean,
    track: Boolean
  ) {
    // Tracking is optional, so callers can switch pages without logging a switch.
    if(track) tracker.trackPageSwitch()
    when (first) {
      true -> {
        _events.value = StartEvent.ShowFirstPage

        // Only the first page refreshes the timer and the banner.
        refreshTimer()

        _playbackState.run { value?.let { value = it.copy(progress = 0) } }
      }
      else -> {
        _events.value = StartEvent.ShowSecondPage

        _playbackState.run { value?.let { value = it.copy(progress = 1) } }
        // The second page hides the toolbar and toggles the banner off.
        _toolbarState.run { value?.let { value = it.copy(isVisible = false) } }
        _banner.value = BannerEvent.Toggle(false)
      }
    }
  }

  fun markHintShown() {
    // hintShown is stored in app settings, so the hint is marked and tracked only once.
    if (!appSettings.hintShown && !isHintSuppressed) {
      appSettings.hintShown = true
      tracker.trackHintShown()
    }
  }

  fun refreshTimer() {
    val isProHasExpirationDate = !subscription.isPro() || subscription.hasExpiration()
    // Whole hours until expiration. Integer division truncates, so an expiration that has already
    // passed gives zero or a negative value.
    val time = ((subscription.expiration.timeInMillis() - Calendar.getInstance().timeInMillis) / 1000) / 60 / 60
    val restrinctedTimeLabel = when (subscription.isPro() && subscription.hasExpiration()) {
      true -> {
        val timeLeft: Long =
          (subscription.expiration.timeInMillis() - Calendar.getInstance().timeInMillis) / 1000 / 60 / 60
        // Example: 50 hours left gives 2 days and 2 hours, and the label reads 3 days because the
        // day count is rounded up by one. 5 hours left gives 0 days, so the hours label shows 5.
        // Under one hour left, the label is empty.
        val timeLeftHours: Long = timeLeft % 24
        val timeLeftDays: Long = timeLeft / 24

        when {
          timeLeftDays > 0 -> UiText.Resource(R.string.pro_days_left, "${timeLeftDays + 1}")
          timeLeftHours > 0 -> UiText.Resource(R.string.pro_hours_left, "$timeLeftHours")
          else -> UiText.Empty
        }
      }
      else -> UiText.Empty
    }
    // The expiration time shows only while at least one full hour remains and the subscription has
    // an expiration.
    val proExpirationTimeVisible = time > 0 && subscription.hasExpiration()

    _viewState.update {
      it.copy(
        isProUser = isProHasExpirationDate,
        proIconRes = R.drawable.ic_pro_label,
        isProLabelVisible = !isProHasExpirationDate,
        proExpirationTimeVisible = proExpirationTimeVisible,
        restrictedTimeLabel = restrinctedTimeLabel
      )
    }

    // The banner gets a refresh after every timer update, including the ones from init and from
    // selecting the first page.
    _banner.value = BannerEvent.Refresh
  }

  companion object {
    private val logger = Logger.create()
  }
}
