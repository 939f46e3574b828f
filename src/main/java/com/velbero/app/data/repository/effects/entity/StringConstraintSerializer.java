/*
 * Creates the sealed-class serializer behind StringConstraint.Companion.serializer(), which
 * StringConfig uses for its optional constraints element. Regex and Variants are registered with
 * their generated serializers in matching positions. Decoding picks Regex for "mode":"regexp" and
 * Variants for "mode":"variants", because selection goes by serial name, not by class name.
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

// Builds the polymorphic serializer for string constraints.
public final class StringConstraintSerializer extends Lambda implements Function0 {
    public static final StringConstraintSerializer INSTANCE = new StringConstraintSerializer();

    @Override
    public Object invoke() {
        return new SealedClassSerializer<>("com.velbero.app.data.repository.effects.entity.SettingConfig.StringConfig.StringConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.Regex.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.StringConstraint.Variants.class)},
                new KSerializer[]{SettingConfig.StringConfig.StringConstraint.Regex.$serializer.INSTANCE,
                SettingConfig.StringConfig.StringConstraint.Variants.$serializer.INSTANCE},
                new Annotation[]{new JsonClassDiscriminator.Impl("mode")});
    }

    public StringConstraintSerializer() {
        // Arity 0 matches Function0; StringConstraint.lazySerializer receives INSTANCE as its
        // initializer.
        super(0);
    }
}
