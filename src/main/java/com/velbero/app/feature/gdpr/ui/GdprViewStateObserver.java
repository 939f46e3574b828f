/*
 * Reacts to the consent screen's view states by driving its view model. Loading either starts
 * waiting for the remote config through a coroutine, or reports the accept and emits an Empty
 * event; both paths then mark the terms accepted. Ready emits a Loading event, and other states
 * are ignored.
 */
package com.velbero.app.feature.gdpr.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.gdpr.GdprModel;
import app.gdpr.GdprRemoteConfigWaiter;
import app.gdpr.GdprUiState;
import app.logger.Logger2;
import logging.Logger;
import app.settings.AppSettings;
import config.RemoteConfigFetcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Receives the consent view's states for its view model.
public final class GdprViewStateObserver implements Observer<GdprView.ViewState> {
    public final Object target;

    public GdprViewStateObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(GdprView.ViewState p) {
                  GdprViewModel viewModel = (GdprViewModel) target;
                  GdprView.ViewState viewState = (GdprView.ViewState) p;
                  Logger.Companion loggerCompanion = Logger.Companion;
                  int logLevel = Logger2.level;
                  if (Intrinsics.areEqual(viewState, GdprView.ViewState.Loading.INSTANCE)) {
                      // Wait for the remote config unless terms are accepted or the config is already loaded
                      if (!(((AppSettings) viewModel.config).isTermsAccepted()
                              || viewModel.session.statusFlow.getValue() == RemoteConfigFetcher.FetchStatus.SUCCESS)) {
                          // The model is rewritten only when the live data already holds one; with
                          // no value yet, the wait still starts but no model is written.
                          MutableLiveData<GdprModel> settingsMutable = viewModel.settingsMutable;
                          Object value = settingsMutable.getValue();
                          if (value != null) {
                              settingsMutable.setValue(GdprModel.copy((GdprModel) value, false, false, true, false, 10));
                          }
                          // The waiter runs in viewModelScope, so it is cancelled when the view
                          // model is cleared.
                          BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GdprRemoteConfigWaiter(viewModel, null));
                      } else {
                          viewModel.dispatcher.logAcceptPressed(false);
                          viewModel.eventsMutable.setValue(GdprUiState.Empty.INSTANCE);
                      }
                      // Runs after the check on both paths. The first Loading, with terms not yet
                      // accepted and the config not fetched, waits; any later Loading finds the
                      // flag set and goes straight to the Empty event.
                      AppSettings settings = (AppSettings) viewModel.config;
                      settings.setTermsAccepted(true);
                  } else if (Intrinsics.areEqual(viewState, GdprView.ViewState.Ready.INSTANCE)) {
                      // Ready only emits a UI event and leaves the settings untouched.
                      viewModel.eventsMutable.setValue(GdprUiState.Loading.INSTANCE);
                  }
                  return;
    }
}
