package sdklog;

import kotlin.jvm.functions.Function1;

/**
 * Where the effects SDK gets its loggers: the application sets the factory (tag to logger) at start.
 */
public final class LoggerRegistry {
    public static Function1<String, ? extends SdkLogger> loggerFactory;

    private LoggerRegistry() {
    }
}
