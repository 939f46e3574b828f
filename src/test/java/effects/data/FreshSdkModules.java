package effects.data;

import java.lang.reflect.Field;
import java.util.Set;

import installer.ModuleInstaller;
import registry.ModuleRegistry;

/**
 * Robolectric keeps static state between tests: the effects SDK's module installer remembers the
 * modules it installed for an earlier test's app, so a new app would read the old app's parts.
 * Clearing the record lets the app started by the next test install its own.
 */
public final class FreshSdkModules {
    private FreshSdkModules() {}

    public static void clear() throws Exception {
        ModuleInstaller installer = ModuleRegistry.moduleInstaller.getValue();
        Field installed = ModuleInstaller.class.getDeclaredField("installed");
        installed.setAccessible(true);
        synchronized (installer) {
            ((Set<?>) installed.get(installer)).clear();
        }
        ModuleRegistry.instance.repository = null;
        ModuleRegistry.instance.pipelineConfig = null;
    }
}
