/*
 * Builds, when invoked, the sealed-class serializer for FloatConstraint, which FloatConstraint's
 * lazy serializer field runs on first use. Its only registered subclass is FloatBounds, paired by
 * position with FloatBoundsSerializer and selected on decode by the serial name "bounds".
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



public final class FloatConstraintDescriptor extends Lambda implements Function0 {
    public static final FloatConstraintDescriptor instance = new FloatConstraintDescriptor();

    public FloatConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The discriminator annotation from FloatConstraint travels with this serializer, so in
        // JSON the subtype name sits under "mode".
        return new SealedClassSerializer<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.FloatConfig.FloatConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.FloatConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.FloatConstraint.FloatBounds.class)},
                new KSerializer[]{SettingConfig.FloatConfig.FloatConstraint.FloatBounds.FloatBoundsSerializer.instance},
                new Annotation[]{SettingConfig.FloatConfig.FloatConstraint.class.getAnnotation(JsonClassDiscriminator.class)}
        );
    }
}
