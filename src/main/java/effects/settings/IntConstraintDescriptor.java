package effects.settings;

import cq.b_2;

import java.lang.annotation.Annotation;

import sq.e_2;

import wp.j_2;
import wp.x_2;

/**
 * Initializer for the lazy serializer of the int constraint base. It registers IntBounds and
 * IntVariants.
 */
public final class IntConstraintDescriptor extends j_2 implements vp.a_2 {
    public static final IntConstraintDescriptor instance = new IntConstraintDescriptor();

    public IntConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object e() {
        // The classes and serializers are matched by position, so the two arrays must stay in the
        // same order.
        return new oq.j_2<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.IntConfig.IntConstraint",
                x_2.a(SettingConfig.IntConfig.IntConstraint.class),
                new b_2[]{x_2.a(SettingConfig.IntConfig.IntConstraint.IntBounds.class), x_2.a(SettingConfig.IntConfig.IntConstraint.IntVariants.class)},
                new oq.b_2[]{SettingConfig.IntConfig.IntConstraint.IntBounds.IntBoundsSerializer.instance, SettingConfig.IntConfig.IntConstraint.IntVariants.IntVariantsSerializer.instance},
                new Annotation[]{new e_2.a_2("mode")}
        );
    }
}
