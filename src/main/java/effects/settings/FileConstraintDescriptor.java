package effects.settings;

import cq.b_2;

import java.lang.annotation.Annotation;

import sq.e_2;

import wp.j_2;
import wp.x_2;

/**
 * Initializer for the lazy serializer of the file constraint base. It registers FileRegex as the
 * only subtype.
 */
public final class FileConstraintDescriptor extends j_2 implements vp.a_2 {
    public static final FileConstraintDescriptor instance = new FileConstraintDescriptor();

    public FileConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object e() {
        // The "mode" annotation here matches the one on the FileRegex descriptor.
        return new oq.j_2<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.FileConfig.FileConstraint",
                x_2.a(SettingConfig.FileConfig.FileConstraint.class),
                new b_2[]{x_2.a(SettingConfig.FileConfig.FileConstraint.FileRegex.class)},
                new oq.b_2[]{SettingConfig.FileConfig.FileConstraint.FileRegex.FileRegexSerializer.instance},
                new Annotation[]{new e_2.a_2("mode")}
        );
    }
}
