/*
 * Turns a Lifecycle into LiveData of Destination values, one per callback: create gives Home,
 * start gives Search, resume gives Profile, pause gives Feed, stop gives Settings and destroy
 * gives Login. The returned LiveData holds only the latest of these.
 */
package com.velbero.app.feature.common.util.extension;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.base.ObserverWrappingLiveData;

import app.text.Destination;

public final class LifecycleKt {

    public static final LiveData<Destination> asEventLiveData(Lifecycle lifecycle) {
        final ObserverWrappingLiveData liveData = new ObserverWrappingLiveData(null, 1);
        // Adding the observer replays missed events, so a lifecycle already RESUMED sets Home,
        // Search and Profile at once, leaving Profile as the value. setValue requires the main
        // thread.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                liveData.setValue(Destination.Profile.INSTANCE);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                liveData.setValue(Destination.Home.INSTANCE);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                liveData.setValue(Destination.Feed.INSTANCE);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                liveData.setValue(Destination.Settings.INSTANCE);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                liveData.setValue(Destination.Login.INSTANCE);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                liveData.setValue(Destination.Search.INSTANCE);
            }
        });
        return liveData;
    }
}
