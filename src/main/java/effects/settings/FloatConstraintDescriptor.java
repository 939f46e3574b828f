package effects.settings;

import cq.b_2;

import java.lang.annotation.Annotation;

import sq.e_2;

import wp.j_2;
import wp.x_2;

/**
 * Initializer for the lazy serializer of the float constraint base. FloatBounds is the only
 * subtype.
 */
public final class FloatConstraintDescriptor extends j_2 implements vp.a_2 {
    public static final FloatConstraintDescriptor instance = new FloatConstraintDescriptor();

    public FloatConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object e() {
        // The "mode" annotation here matches the one on the FloatBounds descriptor.
        return new oq.j_2<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.FloatConfig.FloatConstraint",
                x_2.a(SettingConfig.FloatConfig.FloatConstraint.class),
                new b_2[]{x_2.a(SettingConfig.FloatConfig.FloatConstraint.FloatBounds.class)},
                new oq.b_2[]{SettingConfig.FloatConfig.FloatConstraint.FloatBounds.FloatBoundsSerializer.instance},
                new Annotation[]{new e_2.a_2("mode")}
        );
    }
}
