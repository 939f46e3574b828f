package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kp.a_2;

public final class SharedPrefsProvider implements a_2 {
    public final a_2<Context> contextProvider;

    public SharedPrefsProvider(a_2<Context> provider) {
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
