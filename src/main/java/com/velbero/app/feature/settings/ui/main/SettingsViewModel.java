/*
 * Ties a settings store to the life of this view model: the constructor initializes and then
 * starts it, and onCleared disposes it.
 */
package com.velbero.app.feature.settings.ui.main;

import androidx.lifecycle.ViewModel;

import app.menu2.MenuCallbacks;

public final class SettingsViewModel extends ViewModel {
  public final MenuCallbacks settingsStore;

  public SettingsViewModel(MenuCallbacks settingsStore) {
    this.settingsStore = settingsStore;
    settingsStore.initialize();
    settingsStore.start();
  }

  @Override
  public void onCleared() {
    this.settingsStore.dispose();
  }
}
