package effects.settings;

import cq.b_2;

import java.lang.annotation.Annotation;

import sq.e_2;

import wp.j_2;
import wp.x_2;

/**
 * Initializer for the lazy serializer of the string constraint base. It registers StringRegex and
 * StringVariants.
 */
public final class StringConstraintDescriptor extends j_2 implements vp.a_2 {
    public static final StringConstraintDescriptor instance = new StringConstraintDescriptor();

    public StringConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object e() {
        // The classes and serializers are matched by position. The "mode" annotation matches the
        // one on both subtype descriptors.
        return new oq.j_2<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.StringConfig.StringConstraint",
                x_2.a(SettingConfig.StringConfig.StringConstraint.class),
                new b_2[]{x_2.a(SettingConfig.StringConfig.StringConstraint.StringRegex.class), x_2.a(SettingConfig.StringConfig.StringConstraint.StringVariants.class)},
                new oq.b_2[]{SettingConfig.StringConfig.StringConstraint.StringRegex.StringRegexSerializer.instance, SettingConfig.StringConfig.StringConstraint.StringVariants.StringVariantsSerializer.instance},
                new Annotation[]{new e_2.a_2("mode")}
        );
    }
}
