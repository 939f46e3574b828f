package modules;

/**
 * Module instance the application component is created with; its bindings are built inside
 * app.di2.AppComponent, so it carries no state.
 */
public final class PlayerModule {
}
