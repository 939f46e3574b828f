/*
 * Sends feedback text and moves the widget from Loading to Canceled or Done, then to Idle. On
 * failure the text is kept in settings for a later retry. On success it is cleared, and a
 * feedback_sent event carrying the current screen appearance is tracked and dispatched.
 */
package feedback

import config2.ConfigBuilder
import config2.ScopedBuilder
import analytics4.Event
import analytics4.EventMapping
import tracking.Analytics
import app.download.event.ResourceHolder
import app.settings.AppSettings
import com.velbero.app.feature.feedback.ui.FeedbackViewModel
import com.velbero.app.feature.feedback.ui.FeedbackWidget
import app.screen.ScreenId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import app.api.FeedbackInteractorImpl

internal suspend fun FeedbackViewModel.handleSendFeedbackCoroutine(text: String) {

  // Ticks once after a second, so the loading state stays visible at least that long
  val timer = ticker(TimeUnit.SECONDS.toMillis(1L))

  val feedbackResult = try {
    // Every state post here is skipped while the live model holds no value.
    if(mutableModel.value != null) mutableModel.postValue(FeedbackModel(FeedbackWidget.Mode.Loading.INSTANCE))
    repository.sendFeedback(text).also {
      timer.receive()
    }
  } finally {
    // Cancelling in finally stops the ticker even when sendFeedback throws.
    timer.cancel()
  }
  feedbackResult.onFailure {
    (storeHolder as AppSettings).setFeedbackText(text)
    if(mutableModel.value != null) mutableModel.postValue(FeedbackModel(FeedbackWidget.Mode.Canceled.INSTANCE))
  }.onSuccess {
    (storeHolder as AppSettings).setFeedbackText("")
    // The actions callback must be set and must return a ScreenName, or this line throws.
    val appearance = actions!!.invoke() as ScreenId.ScreenName
    val builder = ConfigBuilder()
    builder.key = "feedback_sent"
    builder.putPairs("appearance" to appearance)
    val scope = ScopedBuilder(Event(builder.key, builder.properties, builder.extras))
    Analytics.track(scope)
    // Tracking fills scope.results; those results are copied into the builder and sent to the
    // processor hub with the same event.
    val properties = scope.results
    builder.results = properties
    (screenId as ResourceHolder).processorHub.dispatchFilteredEvent(
      EventMapping(Event(builder.key, builder.properties, builder.extras), properties)
    )
    if(mutableModel.value != null) mutableModel.postValue(FeedbackModel(FeedbackWidget.Mode.Done.INSTANCE))
  }
  // The Done or Canceled state stays visible for three seconds before the widget resets to Idle.
  delay(TimeUnit.SECONDS.toMillis(3L))
  if(mutableModel.value != null) mutableModel.postValue(FeedbackModel(FeedbackWidget.Mode.Idle.INSTANCE))
}
