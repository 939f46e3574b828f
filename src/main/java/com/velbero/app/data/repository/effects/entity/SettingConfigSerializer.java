/*
 * Builds the sealed-class serializer that SettingConfig.Companion.serializer() returns, on first
 * use of lazySerializer, covering the six record types. Each KClass is paired by position with its
 * generated $serializer. Their serial names (boolean, string, integer, float, color, file) must
 * all differ, because the sealed serializer maps each name to exactly one subtype. No class
 * annotation is passed, so the JSON type key comes from the Json instance's configured class
 * discriminator rather than "mode".
 */
package com.velbero.app.data.repository.effects.entity;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

// Builds the polymorphic serializer over all setting types.
public final class SettingConfigSerializer extends Lambda implements Function0 {
    public static final SettingConfigSerializer INSTANCE = new SettingConfigSerializer();

    @Override
    public Object invoke() {
        return new SealedClassSerializer<>("com.velbero.app.data.repository.effects.entity.SettingConfig",
                Reflection.getOrCreateKotlinClass(SettingConfig.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.BoolConfig.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.ColorConfig.class),
                Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.class)},
                new KSerializer[]{SettingConfig.BoolConfig.$serializer.INSTANCE,
                SettingConfig.StringConfig.$serializer.INSTANCE, SettingConfig.IntConfig.$serializer.INSTANCE,
                SettingConfig.FloatConfig.$serializer.INSTANCE, SettingConfig.ColorConfig.$serializer.INSTANCE,
                SettingConfig.FileConfig.$serializer.INSTANCE}, new Annotation[0]);
    }

    public SettingConfigSerializer() {
        super(0);
    }
}
