package main.domain;

/**
 * Holds what the first-run installer works with: the app's Context and its dispatchers
 * (implemented by main.installer.ResourceInstaller).
 */
public interface ContextHolder {
}
