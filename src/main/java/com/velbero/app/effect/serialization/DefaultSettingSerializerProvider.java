/*
 * Supplies, on each invoke(), a new i_2 for EffectData.DefaultSetting. It is built from the serial
 * name, the class reference, two arrays naming its six subclasses and their generated serializers,
 * and no annotations. EffectData.DefaultSetting.cachedSerializer is created from INSTANCE.
 */
package com.velbero.app.effect.serialization;

import bq.i_2;

import hp.a_2;

import ip.l_2;
import ip.z_2;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import op.c_2;

public final class DefaultSettingSerializerProvider extends l_2 implements a_2 {
    public static final DefaultSettingSerializerProvider INSTANCE = new DefaultSettingSerializerProvider();

    public DefaultSettingSerializerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The class array and the serializer array list the subclasses in the same order,
        // UnknownSetting first and ColorSetting last. A new subclass means adding its class and
        // its serializer to both arrays at matching positions.
        return new i_2<>("com.velbero.app.effect.serialization.EffectData.DefaultSetting",
                z_2.a(EffectData.DefaultSetting.class),
                new c_2[]{z_2.a(EffectData.DefaultSetting.UnknownSetting.class),
                z_2.a(EffectData.DefaultSetting.BooleanSetting.class),
                z_2.a(EffectData.DefaultSetting.FloatSetting.class), z_2.a(EffectData.DefaultSetting.IntSetting.class),
                z_2.a(EffectData.DefaultSetting.StringSetting.class),
                z_2.a(EffectData.DefaultSetting.ColorSetting.class)},
                new KSerializer[]{EffectData.DefaultSetting.UnknownSetting.$serializer.INSTANCE,
                EffectData.DefaultSetting.BooleanSetting.$serializer.INSTANCE,
                EffectData.DefaultSetting.FloatSetting.$serializer.INSTANCE,
                EffectData.DefaultSetting.IntSetting.$serializer.INSTANCE,
                EffectData.DefaultSetting.StringSetting.$serializer.INSTANCE,
                EffectData.DefaultSetting.ColorSetting.$serializer.INSTANCE}, new Annotation[0]);
    }
}
