package app.projects

import app.effects2.FilterName

/**
 * Renders one preview thumbnail per filter from the edited media; implemented by
 * app.editor.data.GenerateFiltersPreviewsInteractorImpl. The map holds each preview's file path.
 */
interface FiltersPreviewGenerator {
    suspend fun generateFiltersPreviews(filters: Collection<FilterName>): Map<FilterName, String>
}
