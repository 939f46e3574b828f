/*
 * Reports whether a Wi-Fi or cellular network is connected, both as LiveData of Boolean and
 * through a one-off isOnline check. The LiveData's listener registers this callback with
 * ConnectivityManager when the data gains its first active observer and unregisters it when the
 * last one goes inactive, so changes are only reported while something observes them. onAvailable
 * and onLost then post true or false into the same LiveData.
 */
package app.feature.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.lifecycle.MutableLiveData;

public class NetworkStateMonitor extends ConnectivityManager.NetworkCallback {
   /**
    * Holds null until the first callback, since no initial value is set.
    */
   public final NetworkStateMonitor.NetworkLiveData liveData;
   public final Context context;

	public NetworkStateMonitor(Context context) {
		this.context = context;
		// Keeps the callback registered only while the live data has active observers.
		ActiveListener activeListener = new ActiveListener() {
			@Override
			public void start() {
				NetworkStateMonitor monitor = NetworkStateMonitor.this;
				// A request with two transport types is satisfied by a network that has either
				// one.
				NetworkRequest request = new NetworkRequest.Builder()
						.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
						.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
						.build();
				((ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE)).registerNetworkCallback(request, monitor);
			}

			@Override
			public void stop() {
				NetworkStateMonitor monitor = NetworkStateMonitor.this;
				((ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(monitor);
			}
		};
		this.liveData = new NetworkLiveData(activeListener);
	}

	public final boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network network = manager.getActiveNetwork();
		boolean online = false;
		// No active network, or one without capabilities, counts as offline.
		if (network != null) {
			NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
			if (capabilities == null) {
				return false;
			}
			if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				online = true;
			}
		}
		return online;
	}

	@Override
	public void onAvailable(Network network) {
		// postValue is used because network callbacks arrive on a ConnectivityManager thread, not
		// the main thread.
		this.liveData.postValue(Boolean.TRUE);
	}

	@Override
	public void onLost(Network network) {
		// Any lost network posts false, even if another matching network is still connected.
		this.liveData.postValue(Boolean.FALSE);
	}

	/**
	 * onActive() registers and onInactive() unregisters the callback, through the listener.
	 */
	public static final class NetworkLiveData extends MutableLiveData<Boolean> {
		public final ActiveListener listener;

		@Override
		protected void onActive() {
			this.listener.start();
		}

		@Override
		protected void onInactive() {
			this.listener.stop();
		}

		public NetworkLiveData(ActiveListener listener) {
			this.listener = listener;
		}
	}

	public interface ActiveListener {

		void stop();

		void start();
	}
}
