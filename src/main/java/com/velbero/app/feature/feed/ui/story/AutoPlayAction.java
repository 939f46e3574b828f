/*
 * Observable backing for the helper's auto-play flag: after each assignment it compares the old
 * and new values and, on a change to true, replays the helper's current story through playStory.
 */
package com.velbero.app.feature.feed.ui.story;

import kotlin.reflect.KProperty;

import kotlin.properties.ObservableProperty;

public final class AutoPlayAction extends ObservableProperty<Object> {
    public final StoriesPlaybackHelper owner;

    public AutoPlayAction(Object initial, StoriesPlaybackHelper owner) {
        super(initial);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
        boolean newFlag = (Boolean) newValue;
        boolean oldFlag = (Boolean) oldValue;
        // Only a change from false to true acts; with no current story nothing is played.
        if (newFlag && newFlag != oldFlag) {
            StoriesPlaybackHelper storiesPlaybackHelper = this.owner;
            String key = storiesPlaybackHelper.currentKey;
            if (key != null) {
                storiesPlaybackHelper.playStory(key);
            }
        }
    }
}
