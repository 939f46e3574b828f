package app.context;

import android.content.Context;

import app.feature.support.NetworkStateMonitor;

/**
 * The network state monitor as the view-model component builds it (createContextSettings()).
 */
public class ContextSettings extends NetworkStateMonitor {
    public ContextSettings(Context context) {
        super(context);
    }
}
