/*
 * Shared Observer for Destination updates. onChanged only reads the MainViewModel companion and
 * the Logger2 level and changes no state.
 */
package app.feed.main;

import androidx.lifecycle.Observer;

import com.velbero.app.feature.feed.ui.main.MainViewModel;

import java.util.Objects;

import app.logger.Logger2;
import app.text.Destination;

public final class MainStateObserver implements Observer<Destination> {
	/**
	 * It holds no state, so this single instance can be registered with any number of LiveData
	 * sources.
	 */
	public static final MainStateObserver INSTANCE = new MainStateObserver();

	@Override
	public final void onChanged(Destination value) {
		Destination destination = (Destination) value;
		Objects.requireNonNull(MainViewModel.Companion);
		Logger2.Companion companion = Logger2.companion;
		int logLevel = Logger2.logLevel;
	}
}
