/*
 * On invoke, builds the sealed serializer for MediaEntity, which maps the Image and Video classes
 * to their serializers; MediaEntity's lazy holder uses it as its initializer.
 */
package com.velbero.app.feature.feed.data.entity;

import functions.NoArgFunction;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import reflect.KotlinClassRef;

import runtime.ClassReferences;
import runtime.LambdaBase;

import serialization.SealedSerializer;

public final class SerializerFactory extends LambdaBase implements NoArgFunction {
    public static final SerializerFactory instance = new SerializerFactory();

    public SerializerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The class array and the serializer array are paired by position, so adding a subtype
        // means adding to both in the same slot.
        return new SealedSerializer("com.velbero.app.feature.feed.data.entity.MediaEntity", ClassReferences.kotlinClass(MediaEntity.class), new KotlinClassRef[]{ClassReferences.kotlinClass(MediaEntity.Image.class), ClassReferences.kotlinClass(MediaEntity.Video.class)}, new KSerializer[]{MediaEntity.Image.$serializer.INSTANCE, MediaEntity.Video.$serializer.INSTANCE}, new Annotation[0]);
    }
}
