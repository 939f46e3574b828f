/*
 * Builds, when invoked, the sealed-class serializer for IntConstraint; IntConstraint's lazy
 * serializer field runs it on first use. Two subclasses are registered, IntBounds as "bounds" and
 * IntVariants as "variants", and the decoder picks between them by that name under the "mode" key.
 */
package effects.settings;

import kotlinx.serialization.json.JsonClassDiscriminator;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;
import kotlinx.serialization.SealedClassSerializer;
import kotlin.jvm.internal.Reflection;


import java.lang.annotation.Annotation;



public final class IntConstraintDescriptor extends Lambda implements Function0 {
    public static final IntConstraintDescriptor instance = new IntConstraintDescriptor();

    public IntConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Index 0 of both arrays is IntBounds and index 1 is IntVariants; reordering one array
        // without the other would pair a class with the wrong serializer.
        return new SealedClassSerializer<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.IntConfig.IntConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.IntBounds.class), Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.IntVariants.class)},
                new KSerializer[]{SettingConfig.IntConfig.IntConstraint.IntBounds.IntBoundsSerializer.instance, SettingConfig.IntConfig.IntConstraint.IntVariants.IntVariantsSerializer.instance},
                new Annotation[]{SettingConfig.IntConfig.IntConstraint.class.getAnnotation(JsonClassDiscriminator.class)}
        );
    }
}
