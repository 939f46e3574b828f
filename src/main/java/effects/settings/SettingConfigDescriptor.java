package effects.settings;

import cq.b_2;

import java.lang.annotation.Annotation;

import wp.j_2;
import wp.x_2;

/**
 * Its instance is the initializer of the lazy base serializer in SettingConfig. The class array
 * and the serializer array below are matched by position.
 */
public final class SettingConfigDescriptor extends j_2 implements vp.a_2 {
    public static final SettingConfigDescriptor instance = new SettingConfigDescriptor();

    public SettingConfigDescriptor() {
        super(0);
    }

    @Override
    public Object e() {
        // Adding a kind means adding its class and its serializer at the same index in both
        // arrays.
        return new oq.j_2<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig",
                x_2.a(SettingConfig.class),
                new b_2[]{x_2.a(SettingConfig.BoolConfig.class), x_2.a(SettingConfig.ColorConfig.class), x_2.a(SettingConfig.FileConfig.class), x_2.a(SettingConfig.FloatConfig.class), x_2.a(SettingConfig.IntConfig.class), x_2.a(SettingConfig.StringConfig.class)},
                new oq.b_2[]{SettingConfig.BoolConfig.BoolConfigSerializer.instance, SettingConfig.ColorConfig.ColorConfigSerializer.instance, SettingConfig.FileConfig.FileConfigSerializer.instance, SettingConfig.FloatConfig.FloatConfigSerializer.instance, SettingConfig.IntConfig.IntConfigSerializer.instance, SettingConfig.StringConfig.StringConfigSerializer.instance},
                new Annotation[0]
        );
    }
}
