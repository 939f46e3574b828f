/*
 * Builds, when invoked, the sealed-class serializer behind SettingConfig.Companion.serializer(),
 * run once through SettingConfig's lazy field. It registers all six setting subclasses with their
 * serializers. Decoding picks one by its serial name: "boolean", "color", "file", "float",
 * "integer" or "string".
 */
package effects.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;
import kotlinx.serialization.SealedClassSerializer;
import kotlin.jvm.internal.Reflection;


import java.lang.annotation.Annotation;


public final class SettingConfigDescriptor extends Lambda implements Function0 {
    public static final SettingConfigDescriptor instance = new SettingConfigDescriptor();

    public SettingConfigDescriptor() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The six classes and six serializers are matched by position, both in alphabetical class
        // order; the empty annotation array leaves the discriminator key to the Json
        // configuration, unlike the constraint hierarchies, which use "mode".
        return new SealedClassSerializer<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig",
                Reflection.getOrCreateKotlinClass(SettingConfig.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.BoolConfig.class), Reflection.getOrCreateKotlinClass(SettingConfig.ColorConfig.class), Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.class), Reflection.getOrCreateKotlinClass(SettingConfig.FloatConfig.class), Reflection.getOrCreateKotlinClass(SettingConfig.IntConfig.class), Reflection.getOrCreateKotlinClass(SettingConfig.StringConfig.class)},
                new KSerializer[]{SettingConfig.BoolConfig.BoolConfigSerializer.instance, SettingConfig.ColorConfig.ColorConfigSerializer.instance, SettingConfig.FileConfig.FileConfigSerializer.instance, SettingConfig.FloatConfig.FloatConfigSerializer.instance, SettingConfig.IntConfig.IntConfigSerializer.instance, SettingConfig.StringConfig.StringConfigSerializer.instance},
                new Annotation[0]
        );
    }
}
