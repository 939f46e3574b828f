/*
 * Observes start header actions for a StartHeaderPresenter. For kind 17 it checks that the
 * presenter and its logger are non-null and reads the logger's minimum level, but does nothing
 * with the action itself; other kinds do nothing.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.startheader.StartHeaderAction;
import app.startheader.StartHeaderPresenter;
import logging.Logger;

/**
 * Receives the start header's actions for the header presenter (logged only).
 */
public final class HeaderActionObserver implements Observer<Object> {
    public final int kind;
    public final Object binding;

    public HeaderActionObserver(Object binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 17: {
                StartHeaderPresenter self = (StartHeaderPresenter) binding;
                StartHeaderAction state = (StartHeaderAction) t;
                // requireNonNull throws NullPointerException when the presenter, or the static
                // logger on the next line, is null.
                Objects.requireNonNull(self);
                Objects.requireNonNull(StartHeaderPresenter.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                return;
            }
        }
    }
}
