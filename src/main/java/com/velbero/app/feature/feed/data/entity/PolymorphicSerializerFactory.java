/*
 * Builds the sealed serializer for ClickableItemEntity when invoked, and serves as the initializer
 * behind ClickableItemEntity's lazy serializer. It pairs the Text and Button classes with their
 * own serializers by position, so both arrays must list the subclasses in the same order.
 */
package com.velbero.app.feature.feed.data.entity;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

public final class PolymorphicSerializerFactory extends Lambda implements Function0 {
    public static final PolymorphicSerializerFactory INSTANCE = new PolymorphicSerializerFactory();

    public PolymorphicSerializerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        KClass baseClass = Reflection.getOrCreateKotlinClass(ClickableItemEntity.class);
        KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(ClickableItemEntity.Text.class),
                Reflection.getOrCreateKotlinClass(ClickableItemEntity.Button.class)};
        // When the base type is decoded, the subclass is chosen by the serial name of its
        // serializer, text_component or button_component. The empty annotation array adds no class
        // annotations.
        return new SealedClassSerializer("com.velbero.app.feature.feed.data.entity.ClickableItemEntity", baseClass,
                subclasses,
                new KSerializer[]{ClickableItemEntity.Text.$serializer.INSTANCE,
                        ClickableItemEntity.Button.$serializer.INSTANCE},
                new Annotation[0]);
    }
}
