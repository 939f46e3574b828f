package app.dispatch

import app.effects2.EffectInfo
import app.effects2.SourceType
import app.projects.ProjectFilter

// ProjectFilter.filter and the item mappers under the names GetCollectionsUseCase and
// GetPresetsUseCase pass them by (named arguments, the mappers' shared instances).

internal fun <T> ProjectFilter.filter(items: List<T>, itemSource: SourceType, transform: (T) -> EffectInfo): List<T> =
    filter(items, itemSource, transform)

internal val ItemMapper: app.projects.ItemMapper = app.projects.ItemMapper.INSTANCE

internal val ItemStatusMapper: app.projects.ItemStatusMapper = app.projects.ItemStatusMapper.INSTANCE
