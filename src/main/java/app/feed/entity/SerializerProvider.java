/*
 * Supplies, as a no-argument function, the sealed-class serializer for ClickableItemEntity. The
 * base class's lazy field calls invoke() on first use and keeps the result.
 */
package app.feed.entity;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SealedClassSerializer;

import java.lang.annotation.Annotation;


/**
 * Builds the polymorphic serializer of {@link ClickableItemEntity}.
 */
public final class SerializerProvider extends Lambda implements Function0 {
    public static final SerializerProvider INSTANCE = new SerializerProvider();

    public SerializerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The class array and the serializer array pair up by position, ButtonComponent first and
        // TextComponent second. Reordering one without the other would pair a subclass with the
        // wrong serializer. No annotations are attached.
        return new SealedClassSerializer<>("com.velbero.app.feature.feed.data.entity.ClickableItemEntity", Reflection.getOrCreateKotlinClass(ClickableItemEntity.class),
                new KClass[]{Reflection.getOrCreateKotlinClass(ClickableItemEntity.ButtonComponent.class), Reflection.getOrCreateKotlinClass(ClickableItemEntity.TextComponent.class)},
                new KSerializer[]{ClickableItemEntity.ButtonComponent.ButtonComponentSerializer.INSTANCE, ClickableItemEntity.TextComponent.TextComponentSerializer.INSTANCE},
                new Annotation[0]);
    }
}
