package tracks

import app.storage.EditorEvents.ProjectItem
import th.TimelineClip
import th.TimelineEditor

/**
 * The project's items as the analytics events report them: the effects applied to the clips (in
 * clip order), the presets, and the selected filter. The timeline keeps no presets, so that list
 * is empty.
 */
fun TimelineEditor.collectTrackItems(): Triple<List<ProjectItem>, List<ProjectItem>, List<ProjectItem>> {
    val effects = clips
        .map { it.appliedEffectInfo }
        .filter { it != null && it !is TimelineClip.AppliedEffectInfo.NoEffect }
        .mapIndexed { order, info -> ProjectItem.EffectItem(info.effectId, info.effectName, order) }
    val filter = currentEffect.value
    val filters = if (filter == null) emptyList() else listOf(ProjectItem.FilterItem(filter.id.value, 0))
    return Triple(effects, emptyList(), filters)
}
