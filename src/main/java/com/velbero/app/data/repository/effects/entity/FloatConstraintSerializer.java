/*
 * Returns, on each invoke, a new sealed-class serializer for FloatConfig's constraints element.
 * FloatConstraint.lazySerializer is what calls it, and it keeps one result. Bounds is the only
 * registered subtype, but input must still name it as "mode":"bounds" so the serializer can select
 * it.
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

// Builds the polymorphic serializer for float constraints.
public final class FloatConstraintSerializer extends Lambda implements Function0 {
    public static final FloatConstraintSerializer INSTANCE = new FloatConstraintSerializer();

    @Override
    public Object invoke() {
        return new SealedClassSerializer<>("com.velbero.app.data.repository.effects.entity.SettingConfig.FloatConfig.FloatConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.FloatConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.FloatConstraint.Bounds.class)},
                new KSerializer[]{SettingConfig.FloatConfig.FloatConstraint.Bounds.$serializer.INSTANCE},
                new Annotation[]{new JsonClassDiscriminator.Impl("mode")});
    }

    public FloatConstraintSerializer() {
        // Arity 0 matches Function0, whose invoke takes no arguments; INSTANCE is the object
        // handed to LazyKt.lazy.
        super(0);
    }
}
