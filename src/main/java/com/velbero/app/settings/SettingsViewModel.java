/*
 * Ties a DataRequestStore to the view model's lifetime: it is started and refreshed on creation,
 * and stopped in onCleared when the view model is discarded.
 */
package com.velbero.app.settings;

import androidx.lifecycle.ViewModel;

import store.DataRequestStore;

public final class SettingsViewModel extends ViewModel {
  public final DataRequestStore settings;

  public SettingsViewModel(DataRequestStore dataRequestStore) {
    this.settings = dataRequestStore;
    dataRequestStore.start();
    dataRequestStore.refresh();
  }

  @Override
  public void onCleared() {
    this.settings.stop();
  }
}
