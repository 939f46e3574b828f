/*
 * Supplies the sealed-class serializer for FileConfig's constraints element as a zero-argument
 * function. FileConstraint.lazySerializer runs invoke on first use and keeps the result. Regexp is
 * the one registered subtype, paired by array position with its generated $serializer, and the
 * "mode" annotation names the JSON key that carries the subtype's serial name.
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

// Builds the polymorphic serializer for file constraints.
public final class FileConstraintSerializer extends Lambda implements Function0 {
    public static final FileConstraintSerializer INSTANCE = new FileConstraintSerializer();

    @Override
    public Object invoke() {
        // The class array and the serializer array are matched by index and must stay the same
        // length, so a new subtype has to be appended to both in the same position.
        return new SealedClassSerializer<>("com.velbero.app.data.repository.effects.entity.SettingConfig.FileConfig.FileConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.FileConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.FileConstraint.Regexp.class)},
                new KSerializer[]{SettingConfig.FileConfig.FileConstraint.Regexp.$serializer.INSTANCE},
                new Annotation[]{new JsonClassDiscriminator.Impl("mode")});
    }

    public FileConstraintSerializer() {
        super(0);
    }
}
