/*
 * Exposes an object's current resource state as one of five values, declared from UNAVAILABLE
 * through DOWNLOADING, DOWNLOADED and LOADING to READY.
 */
package velbero.effects.state;

public interface ResourceStateHolder {

    ResourceState getState();

    enum ResourceState {
        UNAVAILABLE,
        DOWNLOADING,
        DOWNLOADED,
        LOADING,
        READY,
    }
}
