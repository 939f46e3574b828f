/*
 * Turns toolbar events into album updates: only a TabSelected event makes the album view model
 * refresh its selection, and every other event is ignored.
 */
package app.observe;

import androidx.lifecycle.Observer;

import app.toolbar2.ToolbarTabBinder;

import logging.Logger;

/**
 * The album delegate's toolbar observer (moved out of the EventHandler hub, kind 0).
 */
public final class AlbumToolbarObserver implements Observer {
    /**
     * Cast to AlbumViewModel on each event; another type throws ClassCastException.
     */
    public final Object target;

    public AlbumToolbarObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
                  AlbumViewModel viewModel = (AlbumViewModel) target;
                  ToolbarTabBinder.ToolbarEvent event = (ToolbarTabBinder.ToolbarEvent) p;
                  Logger.Companion loggerCompanion = Logger.Companion;
                  int logLevel = Logger.level;
                  if (event instanceof ToolbarTabBinder.ToolbarEvent.TabSelected) {
                      viewModel.refreshSelection();
                  }
                  return;
                  }
}
