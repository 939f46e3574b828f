package installer;

import java.util.HashSet;
import java.util.Set;

import registry.ModuleRegistry;

/**
 * Installs the SDK's modules into the registry, each one once.
 */
public final class ModuleInstaller {
    public final ModuleRegistry registry;
    private final Set<Module> installed = new HashSet<>();

    public ModuleInstaller(ModuleRegistry registry) {
        this.registry = registry;
    }

    public synchronized void install(Module module) {
        if (installed.add(module)) {
            module.install(registry);
        }
    }

    /**
     * A part of the SDK that puts what it provides into the registry.
     */
    public interface Module {
        void install(ModuleRegistry registry);
    }
}
