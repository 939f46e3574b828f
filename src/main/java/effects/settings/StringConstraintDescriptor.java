/*
 * Builds, when invoked, the sealed-class serializer for StringConstraint, which StringConstraint's
 * lazy field runs on first use. It registers StringRegex under serial name "regexp" and
 * StringVariants under "variants". JSON names the chosen subtype under the "mode" key taken from
 * StringConstraint's annotation.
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



public final class StringConstraintDescriptor extends Lambda implements Function0 {
    public static final StringConstraintDescriptor instance = new StringConstraintDescriptor();

    public StringConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Positions must agree across the class and serializer arrays: StringRegex with
        // StringRegexSerializer at 0, StringVariants with StringVariantsSerializer at 1.
        return new SealedClassSerializer<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.StringConfig.StringConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.StringRegex.class), Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.StringVariants.class)},
                new KSerializer[]{SettingConfig.StringConfig.StringConstraint.StringRegex.StringRegexSerializer.instance, SettingConfig.StringConfig.StringConstraint.StringVariants.StringVariantsSerializer.instance},
                new Annotation[]{SettingConfig.StringConfig.StringConstraint.class.getAnnotation(JsonClassDiscriminator.class)}
        );
    }
}
