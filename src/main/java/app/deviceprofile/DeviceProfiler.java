package app.deviceprofile;

import app.domain.CoroutineDispatcherProvider;
import app.effects2.AdjustFilter;
import app.filters2.FilterRepository;

import config3.AppEnvironment;

import java.util.List;

/**
 * The filter catalog as the editor's view-model graph builds it (from the device's debug settings
 * and the dispatchers): the filter view model lists it, and the adjust panel's storage holds it.
 */
public class DeviceProfiler extends FilterRepository {
    public DeviceProfiler(AppEnvironment environment, CoroutineDispatcherProvider dispatchers) {
        super(environment, dispatchers);
    }

    /** The adjustments the adjust panel lists, in their order. */
    public List<AdjustFilter> getFilters() {
        return adjustments;
    }
}
