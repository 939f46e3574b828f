package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class SharedPrefsProvider implements Provider {
    public final Provider<Context> contextProvider;

    public SharedPrefsProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        // Mode 0 is Context.MODE_PRIVATE. The file name must stay fixed, or previously stored
        // preferences are no longer read.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.velbero.sdk.vochieffects.SharedPrefsFile", 0);
        return sharedPreferences;
    }
}
