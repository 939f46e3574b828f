package sdk;

import app.logger.Logger2;

import com.velbero.jni.LoggerHelper;

/**
 * Native log listener installed once the effects SDK is wired: lines go to the app logger under
 * the tag the native side sends.
 */
public final class SdkNativeLogger implements LoggerHelper.LogListener {
    @Override
    public void onLog(int level, String tag, String message) {
        Logger2.Companion.createLogger(tag).log(level, null, () -> message);
    }
}
