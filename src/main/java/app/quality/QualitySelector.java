package app.quality;

import app.deviceprofile.DeviceProfiler;
import app.storage.Storage;

/**
 * The adjust panel's storage: the filter catalog it loads the adjustment list from.
 */
public final class QualitySelector implements Storage {
    public final DeviceProfiler filterRepository;

    public QualitySelector(DeviceProfiler filterRepository) {
        this.filterRepository = filterRepository;
    }

    @Override
    public DeviceProfiler getFilterRepository() {
        return filterRepository;
    }
}
