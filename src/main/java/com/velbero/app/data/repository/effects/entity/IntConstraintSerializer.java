/*
 * Builds the sealed-class serializer for IntConfig's constraints element when
 * IntConstraint.lazySerializer first asks for it. Two subtypes are registered, Bounds and
 * Variants. The KClass array and the serializer array are matched by position, so their orders
 * must agree. Because of the "mode" annotation, JSON names the subtype under that key, as in
 * {"mode":"variants","options":[1,2]}.
 */
package com.velbero.app.data.repository.effects.entity;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.json.JsonClassDiscriminator;

// Builds the polymorphic serializer for integer constraints.
public final class IntConstraintSerializer extends Lambda implements Function0 {
    public static final IntConstraintSerializer INSTANCE = new IntConstraintSerializer();

    @Override
    public Object invoke() {
        return new SealedClassSerializer<>("com.velbero.app.data.repository.effects.entity.SettingConfig.IntConfig.IntConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.Bounds.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.IntConstraint.Variants.class)},
                new KSerializer[]{SettingConfig.IntConfig.IntConstraint.Bounds.$serializer.INSTANCE,
                SettingConfig.IntConfig.IntConstraint.Variants.$serializer.INSTANCE},
                new Annotation[]{new JsonClassDiscriminator.Impl("mode")});
    }

    public IntConstraintSerializer() {
        // Arity 0 matches Function0.invoke, which the lazy holder calls with no arguments.
        super(0);
    }
}
