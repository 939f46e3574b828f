/*
 * Collects a flow of Result2 values and forwards them to a LoadState channel. A progress time is
 * turned into a fraction by the mapper and sent as LoadState.Progress, a failure is sent as
 * LoadState.Failure without details, and any other value, success included, sends nothing. When a
 * send suspends, emit returns the suspension marker so the flow waits for the channel.
 */
package app.welsatix.transcoder;

import app.domain.LoadState;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import java.util.Objects;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.result.Result2;

  public final class ProgressCollector<T> implements FlowCollector {
    public final ProducerScope<LoadState<Unit>> channel;
    public final Function1<Long, Float> progressMapper;

    @Override
    public Object emit(Object value, Continuation continuation) {
      Result2 state = (Result2) value;
      Object sendResult;
      if (state instanceof Result2.Progress) {
        SendChannel sink = channel;
        Function1<Long, Float> mapper = this.progressMapper;
        long timeUs = ((Result2.Progress) state).timeUs;
        // With a ProgressScaler over 8,000,000 microseconds and scale 1, timeUs 2,000,000 sends
        // 0.25.
        float progress = ((Number) mapper.invoke(new Long(timeUs))).floatValue();
        sendResult = sink.send(new LoadState.Progress(progress), continuation);
        if (sendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return sendResult;
        }
      } else if (!(state instanceof Result2.Success) && state instanceof Result2.Failure) {
        SendChannel sink = channel;
        Objects.requireNonNull((Result2.Failure) state);
        // Both failure fields are null, so the receiver learns only that a failure happened.
        sendResult = sink.send(new LoadState.Failure(null, null), continuation);
        if (sendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return sendResult;
        }
      }
      // Reached after a send that finished without suspending, or when no send was needed.
      sendResult = Unit.INSTANCE;
      return sendResult;
    }

    public ProgressCollector(ProducerScope<? super LoadState<Unit>> channel, Function1<? super Long, Float> progressMapper) {
      this.channel = (ProducerScope<LoadState<Unit>>) (ProducerScope) channel;
      this.progressMapper = (Function1<Long, Float>) progressMapper;
    }
  }
