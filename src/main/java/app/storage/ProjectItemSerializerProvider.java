/*
 * Builds the polymorphic serializer for ProjectItem when the base class's lazy value is first
 * read. It registers EffectItem, FilterItem and PresetItem together with their serializers.
 */
package app.storage;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

public final class ProjectItemSerializerProvider extends Lambda implements Function0 {
    public static final ProjectItemSerializerProvider instance = new ProjectItemSerializerProvider();

    public ProjectItemSerializerProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // The subclass and serializer arrays pair up by position, so both list the three types in
        // one order. Subclasses are told apart by their serial names effect, filter and preset.
        return new SealedClassSerializer("com.velbero.app.feature.common.editor.domain.VideoEditorEventsTracker.ProjectItem", Reflection.getOrCreateKotlinClass(EditorEvents.ProjectItem.class), new KClass[]{Reflection.getOrCreateKotlinClass(EditorEvents.ProjectItem.EffectItem.class), Reflection.getOrCreateKotlinClass(EditorEvents.ProjectItem.FilterItem.class), Reflection.getOrCreateKotlinClass(EditorEvents.ProjectItem.PresetItem.class)}, new KSerializer[]{EditorEvents.ProjectItem.EffectItem.EffectSerializer.INSTANCE, EditorEvents.ProjectItem.FilterItem.FilterSerializer.INSTANCE, EditorEvents.ProjectItem.PresetItem.PresetSerializer.INSTANCE}, new Annotation[0]);
    }
}
