package app.provider;

/**
 * Module instance handed to the effects SDK component when the application builds it; the SDK's
 * filter factory binding is served through it.
 */
public final class ServiceModule {
}
