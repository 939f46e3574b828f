package registry;

import installer.ModuleInstaller;

/**
 * The effects repository module: the SDK component's effects provider becomes the registry's
 * repository.
 */
public final class RepositoryModuleInit implements ModuleInstaller.Module {
    public static final RepositoryModuleInit INSTANCE = new RepositoryModuleInit();

    @Override
    public void install(ModuleRegistry registry) {
        registry.repository = registry.component.effectsProvider.get();
    }
}
