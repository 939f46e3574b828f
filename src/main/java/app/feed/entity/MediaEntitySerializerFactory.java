/*
 * Builds the polymorphic serializer for MediaEntity when MediaEntity.serializersLazy is first
 * read. invoke returns a SealedClassSerializer that pairs each subclass with its serializer by
 * array position. The class array and the serializer array must therefore keep the same order and
 * length.
 */
package app.feed.entity;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SealedClassSerializer;

import java.lang.annotation.Annotation;


public final class MediaEntitySerializerFactory extends Lambda implements Function0 {

    public static final MediaEntitySerializerFactory INSTANCE = new MediaEntitySerializerFactory();

    public MediaEntitySerializerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // No class annotations are supplied, so an empty array is passed last.
        return new SealedClassSerializer("com.velbero.app.feature.feed.data.entity.MediaEntity", Reflection.getOrCreateKotlinClass(MediaEntity.class), new KClass[]{
                Reflection.getOrCreateKotlinClass(MediaEntity.ImageMedia.class),
                Reflection.getOrCreateKotlinClass(MediaEntity.VideoMedia.class)}, new KSerializer[]{
                MediaEntity.ImageMedia.ImageMediaSerializer.INSTANCE,
                MediaEntity.VideoMedia.VideoMediaSerializer.INSTANCE}, new Annotation[0]);
    }
}
