package config3;

/**
 * Developer switches of a debug build; the environment (PROD/DEV) comes from AppEnvironment.
 */
public interface DebugConfig extends AppEnvironment {
}
