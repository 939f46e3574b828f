package app.effects;

import app.feature.support.Clock;
import app.feature.support.DisabledEffectsLoader;
import app.projects.ProjectFilter;

import config3.AppEnvironment;

/**
 * The filter of disabled effects the collections and presets use cases run their items through.
 */
public class TaskRunner extends ProjectFilter {
    public TaskRunner(DisabledEffectsLoader repository, AppEnvironment settings, Clock clock) {
        super(repository, settings, clock);
    }
}
