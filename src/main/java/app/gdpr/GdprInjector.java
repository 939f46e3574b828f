package app.gdpr;

/**
 * InjectableFragment casts generatedComponent() to this type and injects GdprFragment once.
 */
public interface GdprInjector {
   void inject(GdprFragment fragment);
}
