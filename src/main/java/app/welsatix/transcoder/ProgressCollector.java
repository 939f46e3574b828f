package app.welsatix.transcoder;

import app.domain.LoadState;

import iq.d0_2;
import iq.x_2;

import java.util.Objects;

import jq.f_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.result.Result2;

  public final class ProgressCollector<T> implements f_2 {
    public final x_2<LoadState<Unit>> channel;
    public final Function1<Long, Float> progressMapper;

    @Override
    public Object a(Object value, Continuation continuation) {
      Result2 state = (Result2) value;
      Object sendResult;
      if (state instanceof Result2.Progress) {
        d0_2 sink = channel;
        Function1<Long, Float> mapper = this.progressMapper;
        long timeUs = ((Result2.Progress) state).timeUs;
        // The progress time, in microseconds, goes through progressMapper, and only the resulting
        // float is sent.
        float progress = ((Number) mapper.invoke(new Long(timeUs))).floatValue();
        sendResult = sink.q(new LoadState.Progress(progress), continuation);
        // If the send suspends, the suspended marker is handed back so the caller resumes later.
        // Otherwise the method falls through and returns Unit.
        if (sendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return sendResult;
        }
      } else if (!(state instanceof Result2.Success) && state instanceof Result2.Failure) {
        d0_2 sink = channel;
        Objects.requireNonNull((Result2.Failure) state);
        sendResult = sink.q(new LoadState.Failure(null, null), continuation);
        if (sendResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return sendResult;
        }
      }
      sendResult = Unit.INSTANCE;
      return sendResult;
    }

    public ProgressCollector(x_2<? super LoadState<Unit>> channel, Function1<? super Long, Float> progressMapper) {
      this.channel = (x_2<LoadState<Unit>>) (x_2) channel;
      this.progressMapper = (Function1<Long, Float>) progressMapper;
    }
  }
