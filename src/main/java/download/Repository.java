package download;

import java.util.List;

import effects.model.EffectCollection;
import effects2.EffectInfo;
import effects2.EffectSettings;

import kotlin.coroutines.Continuation;

import app.domain.Result2;

/**
 * Suspending entry point for effect data that also exposes its Downloader. Besides downloading
 * settings and listing records and outputs, it finds one EffectInfo by id.
 */
public interface Repository {

  Downloader getDownloader();

  Object download(EffectInfo effectData, Continuation<? super Result2<EffectSettings>> completion);

  Object findById(String effectId, Continuation<? super EffectInfo> completion);

  Object getAllRecords(Continuation<? super List<EffectInfo>> completion);

  Object getAllOutputs(Continuation<? super List<EffectCollection>> completion);
}
