/*
 * Builds, when invoked, the sealed-class serializer for FileConstraint; FileConstraint's lazy
 * serializer field calls it on first use. The class array and the serializer array are matched by
 * position. The one subclass, FileRegex, is chosen on decode by its serial name "regexp".
 */
package effects.settings;

import kotlinx.serialization.json.JsonClassDiscriminator;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlin.reflect.KClass;
import kotlinx.serialization.SealedClassSerializer;
import kotlin.jvm.internal.Reflection;


import java.lang.annotation.Annotation;



public final class FileConstraintDescriptor extends Lambda implements Function0 {
    public static final FileConstraintDescriptor instance = new FileConstraintDescriptor();

    public FileConstraintDescriptor() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Passing FileConstraint's discriminator annotation makes JSON carry the subtype name
        // under the "mode" key instead of the Json configuration's default key.
        return new SealedClassSerializer<>(
                "com.velbero.sdk.vochieffects.effects.data.entity.SettingConfig.FileConfig.FileConstraint",
                Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.FileConstraint.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(SettingConfig.FileConfig.FileConstraint.FileRegex.class)},
                new KSerializer[]{SettingConfig.FileConfig.FileConstraint.FileRegex.FileRegexSerializer.instance},
                new Annotation[]{SettingConfig.FileConfig.FileConstraint.class.getAnnotation(JsonClassDiscriminator.class)}
        );
    }
}
