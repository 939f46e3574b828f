package app.device;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;

import main.installer.ResourceInstaller;

/**
 * The app's Context and dispatchers, as the main activity's view model receives them.
 */
public class DeviceInfoProvider extends ResourceInstaller implements appcontext.ContextHolder {
    public DeviceInfoProvider(Context context, CoroutineDispatcherProvider dispatcherProvider) {
        super(context, dispatcherProvider);
    }
}
