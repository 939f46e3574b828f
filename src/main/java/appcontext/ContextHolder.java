package appcontext;

/**
 * The app's Context and dispatchers, as the main activity's view model holds them.
 */
public interface ContextHolder extends main.domain.ContextHolder {
}
