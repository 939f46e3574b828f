package registry;

import installer.ModuleInstaller;

import pipeline.PipelineConfig;

/**
 * The processing pipeline module: the pipelines get their processors from the SDK component's
 * processor factory.
 */
public final class PipelineModuleInit implements ModuleInstaller.Module {
    public static final PipelineModuleInit INSTANCE = new PipelineModuleInit();

    @Override
    public void install(ModuleRegistry registry) {
        registry.pipelineConfig = new PipelineConfig(registry.component.modelRegistryProvider.get());
    }
}
