package intents;

import android.content.Context;
import android.content.Intent;

import com.velbero.app.main.ui.MainActivity;

import navigation.HomeIntentFactory;

/**
 * Opens the main screen; deep links that end at home, or that fail, go through it.
 */
public final class HomeIntentFactoryImpl implements HomeIntentFactory {

    public HomeIntentFactoryImpl(Object marker) {
    }

    @Override
    public Intent create(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
