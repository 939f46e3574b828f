package sdklog;

import kotlin.jvm.functions.Function0;

/**
 * Logger the effects SDK writes through; the app supplies one per tag via LoggerRegistry.
 */
public interface SdkLogger {
    void logMessage(String message);

    void warnMessage(Function0<String> message);

    void errorMessage(Function0<String> message);

    void verbose(Function0<String> message);

    void debug(Function0<String> message);

    void info(Function0<String> message);

    void warn(Throwable throwable, Function0<String> message);

    void error(Throwable throwable, Function0<String> message);

    void logException(Throwable throwable);
}
