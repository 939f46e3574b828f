package com.velbero.app.feature.common.util.extension;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.base.ObserverWrappingLiveData;

import app.text.Destination;

public final class LifecycleKt {

    /**
     * Turns each of the six callbacks into a value, each with its own Destination singleton.
     * Observers can tell which callback fired from the value alone, so changing one mapping
     * changes what every observer receives.
     */
    public static final LiveData<Destination> asEventLiveData(Lifecycle lifecycle) {
        // Created before the observer so the anonymous class can capture it. The same instance is
        // returned, so callers observe the LiveData that receives the values.
        final ObserverWrappingLiveData liveData = new ObserverWrappingLiveData(null, 1);
        lifecycle.a(new DefaultLifecycleObserver() {
            @Override
            public void a(LifecycleOwner owner) {
                liveData.l(Destination.Profile.INSTANCE);
            }

            @Override
            public void b(LifecycleOwner owner) {
                liveData.l(Destination.Home.INSTANCE);
            }

            @Override
            public void c(LifecycleOwner owner) {
                liveData.l(Destination.Feed.INSTANCE);
            }

            @Override
            public void d(LifecycleOwner owner) {
                liveData.l(Destination.Settings.INSTANCE);
            }

            @Override
            public void e(LifecycleOwner owner) {
                liveData.l(Destination.Login.INSTANCE);
            }

            @Override
            public void f(LifecycleOwner owner) {
                liveData.l(Destination.Search.INSTANCE);
            }
        });
        return liveData;
    }
}
