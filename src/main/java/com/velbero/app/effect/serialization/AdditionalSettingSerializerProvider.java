/*
 * Supplies, on each invoke(), a new i_2 for EffectData.AdditionalSetting. It is built from that
 * type's serial name and class reference, BooleanSetting as the one listed subclass with its
 * generated serializer, and no annotations. EffectData.AdditionalSetting.cachedSerializer is
 * created from INSTANCE.
 */
package com.velbero.app.effect.serialization;

import bq.i_2;

import hp.a_2;

import ip.l_2;
import ip.z_2;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import op.c_2;

public final class AdditionalSettingSerializerProvider extends l_2 implements a_2 {

    public static final AdditionalSettingSerializerProvider INSTANCE = new AdditionalSettingSerializerProvider();

    public AdditionalSettingSerializerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new i_2<>("com.velbero.app.effect.serialization.EffectData.AdditionalSetting",
                z_2.a(EffectData.AdditionalSetting.class),
                new c_2[]{z_2.a(EffectData.AdditionalSetting.BooleanSetting.class)},
                new KSerializer[]{EffectData.AdditionalSetting.BooleanSetting.$serializer.INSTANCE}, new Annotation[0]);
    }
}
