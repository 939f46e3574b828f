package app.di;

import android.content.Context;

import javax.inject.Provider;

public final class SharedPrefsProvider implements Provider {
    public final Provider<Context> contextProvider;

    public SharedPrefsProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        // The file name must stay fixed, or previously stored
        // preferences are no longer read.
        return context.getSharedPreferences("com.velbero.sdk.vochieffects.SharedPrefsFile", Context.MODE_PRIVATE);
    }
}
