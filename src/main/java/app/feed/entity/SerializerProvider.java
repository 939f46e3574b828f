package app.feed.entity;

import java.lang.annotation.Annotation;

import wp.x_2;

/**
 * Builds the polymorphic serializer of {@link ClickableItemEntity}.
 */
public final class SerializerProvider extends wp.j_2 implements vp.a_2 {
    public static final SerializerProvider INSTANCE = new SerializerProvider();

    public SerializerProvider() {
        super(0);
    }

    @Override
    public Object e() {
        // The subclass array and the serializer array are matched by position, so any new entry
        // goes at the same place in both.
        return new oq.j_2<>("com.velbero.app.feature.feed.data.entity.ClickableItemEntity", x_2.a(ClickableItemEntity.class),
                new cq.b_2[]{x_2.a(ClickableItemEntity.ButtonComponent.class), x_2.a(ClickableItemEntity.TextComponent.class)},
                new oq.b_2[]{ClickableItemEntity.ButtonComponent.ButtonComponentSerializer.INSTANCE, ClickableItemEntity.TextComponent.TextComponentSerializer.INSTANCE},
                new Annotation[0]);
    }
}
