package app.storage;

import app.deviceprofile.DeviceProfiler;

/**
 * The storage an editor presenter is handed: the adjust panel loads its list from its filter catalog.
 */
public interface Storage {
    DeviceProfiler getFilterRepository();
}
