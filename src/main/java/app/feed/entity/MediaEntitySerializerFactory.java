package app.feed.entity;

import java.lang.annotation.Annotation;

import wp.x_2;

public final class MediaEntitySerializerFactory extends wp.j_2 implements vp.a_2 {

    public static final MediaEntitySerializerFactory INSTANCE = new MediaEntitySerializerFactory();

    public MediaEntitySerializerFactory() {
        super(0);
    }

    @Override
    public final Object e() {
        // Subclasses and serializers are matched by position: ImageMedia first, then VideoMedia. A
        // new subtype needs an entry at the same index in both arrays.
        return new oq.j_2("com.velbero.app.feature.feed.data.entity.MediaEntity", x_2.a(MediaEntity.class), new cq.b_2[]{
                x_2.a(MediaEntity.ImageMedia.class),
                x_2.a(MediaEntity.VideoMedia.class)}, new oq.b_2[]{
                MediaEntity.ImageMedia.ImageMediaSerializer.INSTANCE,
                MediaEntity.VideoMedia.VideoMediaSerializer.INSTANCE}, new Annotation[0]);
    }
}
