package app.render

import app.editor.data.GenerateFiltersPreviewsInteractorImpl
import app.effects.VideoEffects
import app.projects.FiltersPreviewGenerator
import javax.inject.Provider

/**
 * The filter view model's preview generator as the view-model graph builds it: one preview frame
 * per filter, rendered by the image processor over the edited media.
 */
class FrameRenderer(
    outputDirs: VideoEffects,
    rendererProvider: Provider<GlImageProcessor>
) : FiltersPreviewGenerator by GenerateFiltersPreviewsInteractorImpl(outputDirs, rendererProvider)
