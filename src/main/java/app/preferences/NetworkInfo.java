package app.preferences;

import config3.StoreHolder;

/**
 * The app settings as the view-model component reads them (appSettings()).
 */
public interface NetworkInfo extends StoreHolder {
}
