package feedback

import analytics.builder.EventBuilder
import analytics.builder.EventScope
import analytics4.Event
import analytics.event.EventInfo
import analytics.mapping.EventMapper
import app.api.FeedbackInteractorImpl
import com.velbero.app.feature.feedback.ui.FeedbackViewModel
import com.velbero.app.feature.feedback.ui.FeedbackWidget
import feedback.domain.FeedbackInteractor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay

internal suspend fun FeedbackViewModel.handleSendFeedbackCoroutine(text: String) {

  // Ticks once after a second, so the loading state stays visible at least that long
  val timer = ticker(TimeUnit.SECONDS.toMillis(1L))

  // States are posted only once stateData holds a value; postValue allows posting from a
  // background thread.
  if(stateData.value != null) stateData.postValue(FeedbackModel(FeedbackWidget.Mode.Loading))
  val feedbackResult = repository.sendFeedback(text)
  // Waiting for the first tick keeps Loading visible at least one second even when the send
  // returns sooner.
  timer.receive()
  timer.cancel()
  // The text stays in analytics.feedbackText after a failure and is cleared on success.
  feedbackResult.onFailure {
    analytics.feedbackText = text
    if(stateData.value != null) stateData.postValue(FeedbackModel(FeedbackWidget.Mode.Canceled))
  }.onSuccess {
    analytics.feedbackText = ""
    val appearance = openEventParams() as FeedbackInteractor.Appearance
    val builder = EventBuilder()
    builder.name = "feedback_sent"
    builder.addParam("appearance" to appearance)
    val scope = EventScope(EventInfo(builder.name, builder.params, builder.extras))
    // EventMapper fills scope.properties, which go on both the builder and the sent event.
    EventMapper.apply(scope)
    val properties = scope.properties
    builder.properties = properties
    (sender as FeedbackInteractorImpl).eventSender.send(
      Event(EventInfo(builder.name, builder.params, builder.extras), properties)
    )
    if(stateData.value != null) stateData.postValue(FeedbackModel(FeedbackWidget.Mode.Done))
  }
  // Done or Canceled stays for three seconds before returning to Idle.
  delay(TimeUnit.SECONDS.toMillis(3L))
  if(stateData.value != null) stateData.postValue(FeedbackModel(FeedbackWidget.Mode.Idle))
}
