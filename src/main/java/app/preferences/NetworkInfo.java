package app.preferences;

import config3.StoreHolder;

/**
 * The app settings as the view-model component reads them (createNetworkInfo()).
 */
public interface NetworkInfo extends StoreHolder {
}
