package app.gdpr;

/**
 * InjectableFragment casts j() to this type and injects GdprFragment once.
 */
public interface GdprInjector {
   void inject(GdprFragment fragment);
}
