package com.velbero.app.feature.feed.ui.story;

import cq.h_2;

import yp.b_2;

public final class AutoPlayAction extends b_2 {
    public final StoriesPlaybackHelper owner;

    public AutoPlayAction(Object initial, StoriesPlaybackHelper owner) {
        super(initial);
        this.owner = owner;
    }

    /**
     * Only a false-to-true change replays the current story. Switching off does not pause
     * playback.
     */
    @Override
    public void c(h_2 property, Object oldValue, Object newValue) {
        boolean newFlag = (Boolean) newValue;
        boolean oldFlag = (Boolean) oldValue;
        if (newFlag && newFlag != oldFlag) {
            StoriesPlaybackHelper storiesPlaybackHelper = this.owner;
            String key = storiesPlaybackHelper.currentKey;
            if (key != null) {
                storiesPlaybackHelper.playStory(key);
            }
        }
    }
}
