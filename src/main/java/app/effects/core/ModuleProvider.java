/*
 * A single Provider builds one of four objects, chosen by type, each from the same wrapped
 * provider and cast to that object's input; a provider that yields the wrong kind throws
 * ClassCastException.
 */
package app.effects.core;

import android.content.Context;
import android.content.SharedPreferences;

import neuralnet.PreferenceStorage;
import app.neuralnet.XorCipher;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ModuleProvider implements Provider {
    public final int type;
    public final Provider provider;

    public ModuleProvider(Provider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int i = this.type;
        Provider provider = this.provider;
        switch (i) {
            case 0:
                return new ProcessorRunner(provider);
            case 1:
                // 5242880 = 5 × 1024 × 1024 bytes, a 5 MiB limit for the http folder in the cache
                // directory.
                return new Cache(new File(((Context) provider.get()).getCacheDir(), "http"), 5242880L);
            case 2:
                return new XorCipher((Context) provider.get());
            default:
                return new PreferenceStorage((SharedPreferences) provider.get());
        }
    }
}
