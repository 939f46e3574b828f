package download;

import java.util.List;

import effects.model.EffectCollection;
import effects2.EffectInfo;
import effects2.EffectSettings;

import kotlin.coroutines.Continuation;

import app.domain.Result2;

/**
 * Suspending access to stored effect data. It downloads an effect's settings wrapped in Result2
 * and lists both stored EffectInfo records and output collections.
 */
public interface OutputStore {

  Object download(EffectInfo effectData, Continuation<? super Result2<EffectSettings>> completion);

  Object getAllRecords(Continuation<? super List<EffectInfo>> completion);

  Object getOutputs(Continuation<? super List<EffectCollection>> completion);

  /** getOutputs under the name the effects provider calls. */
  default Object getAllOutputs(Continuation<? super List<EffectCollection>> completion) {
    return getOutputs(completion);
  }
}
