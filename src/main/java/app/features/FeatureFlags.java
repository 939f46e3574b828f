package app.features;

import analytics.EditorTracker;

import app.storage.EventStore;

/**
 * The editor's metric store as the editor delegates take it: an event store for the effect
 * settings delegate and the editor tracker for the effects delegate.
 */
public interface FeatureFlags extends EventStore, EditorTracker {
}
