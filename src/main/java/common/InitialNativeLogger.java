package common;

import app.logger.Logger2;

import com.velbero.jni.LoggerHelper;

/**
 * Writes the native library's log lines through the app logger, tagged as the native side sends
 * them; installed at the start of the application's onCreate.
 */
public final class InitialNativeLogger implements LoggerHelper.LogListener {
    @Override
    public void onLog(int level, String tag, String message) {
        Logger2.Companion.createLogger(tag).log(level, null, () -> message);
    }
}
