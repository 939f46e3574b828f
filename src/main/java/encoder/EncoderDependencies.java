/*
 * Bundles the EncoderState provider and the coroutine dispatcher provider into one object for the
 * encoder, alongside a static logger.
 */
package encoder;

import app.domain.CoroutineDispatcherProvider;
import app.logger.Logger2;

import javax.inject.Provider;

/** A bundle of dependencies necessary for the [PhotoToVideoEncoder]. */
public final class EncoderDependencies {

  public EncoderDependencies(Provider<EncoderState> encoderProvider, CoroutineDispatcherProvider dispatchers) {
    super();
    this.encoderProvider = encoderProvider;
    this.dispatchers = dispatchers;
  }

  public final Provider<EncoderState> encoderProvider;
  public final CoroutineDispatcherProvider dispatchers;

  public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

}
