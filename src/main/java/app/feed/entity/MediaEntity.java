package app.feed.entity;

import mp.c0;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

import sq.w_2;
import sq.y_2;

/**
 * Base of the media types. Its subtypes and their serializers are listed in
 * MediaEntitySerializerFactory.
 */
@l_2
public abstract class MediaEntity {

    @l_2
    public static final class ImageMedia extends MediaEntity {

        /**
         * Required element "image". Its "imageUrl" entry supplies the url when "url" is absent.
         */
        public final w_2 params;

        /**
         * The decoded "url" element. When that element is absent, the value is taken from params
         * under the key "imageUrl".
         */
        public final String imageParams;

        public static final class ImageMediaSerializer implements b0_2 {

            public static final ImageMediaSerializer INSTANCE = new ImageMediaSerializer();
            public static final pq.e_2 descriptor;

            static {
                // Registered as "image_media". "image" gets index 0 and "url" index 1, matching b,
                // e and d.
                a1_2 generatedDescriptor = new a1_2("image_media", INSTANCE, 2);
                generatedDescriptor.m("image", false);
                generatedDescriptor.m("url", true);
                descriptor = generatedDescriptor;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public final pq.e_2 a() {
                return descriptor;
            }

            @Override
            public final Object b(qq.d_2 decoder) {
                pq.e_2 desc = a();
                qq.b_2 dec = decoder.a(desc);

                // img stays null if "image" never appears. The constructor then fails the bit 0
                // check before storing it.
                Object img = null;
                String str;
                int seenMask;

                if (dec.L()) {
                    // Elements come in declaration order, no indices are read
                    img = dec.n(desc, 0, y_2.a, null);
                    str = (String) dec.R(desc, 1);
                    seenMask = 3;
                } else {
                    str = null;
                    seenMask = 0;
                    boolean reading = true;

                    while (reading) {
                        // Elements may arrive in any order. -1 ends the loop, and an unknown index
                        // throws p_2.
                        int index = dec.D(desc);

                        switch (index) {
                            case 0:
                                img = dec.n(desc, 0, y_2.a, img);
                                seenMask |= 1;
                                break;
                            case 1:
                                str = (String) dec.R(desc, 1);
                                seenMask |= 2;
                                break;
                            case -1:
                                reading = false;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                dec.c(desc);
                return new ImageMedia(seenMask, (w_2) img, str);
            }

            @Override
            public final oq.b_2<?>[] d() {
                oq.b_2[] serializers = new oq.b_2[2];
                serializers[0] = y_2.a;
                serializers[1] = l1_2.a;

                return serializers;
            }

            @Override
            public final void e(qq.e_2 encoder, Object value) {
                ImageMedia media = (ImageMedia) value;
                pq.e_2 desc = a();
                qq.c_2 enc = encoder.a(desc);
                enc.p(desc, 0, y_2.a, media.params);

                // The url is skipped when it equals the default taken from params
                if (enc.u(desc, 1) || !m3.a_2.c(media.imageParams, qm.b_2.u((sq.h_2) c0.q(media.params, "imageUrl")).a()))
                    enc.n(desc, 1, media.imageParams);

                enc.c(desc);
            }
        }

        public static final class ImageMediaCompanion {
            public ImageMediaCompanion() {
            }

            public final oq.b_2<ImageMedia> serializer() {
                return ImageMediaSerializer.INSTANCE;
            }
        }
               
        public static final ImageMediaCompanion Companion = new ImageMediaCompanion();

        // Bit 0 (params) is required; without bit 1 the url is read from params
        public ImageMedia(int seenMask, w_2 img, String url) {
            // The base constructor does nothing with seenMask, so all checks happen here.
            super(seenMask);

            // Only bit 0 is required. Example: seenMask 2 (url only) gives 2 & 1 = 0, so decoding
            // fails.
            if (1 != (seenMask & 1)) {
                l4.b_2.i(seenMask, 1, ImageMediaSerializer.INSTANCE.a());
                throw null;
            } else {

                this.params = img;
                // Example: seenMask 1 takes the url from params, while seenMask 3 keeps the
                // decoded url. The encoder skips a url equal to the params one, so either form
                // round-trips.
                if ((seenMask & 2) == 0) {

                    this.imageParams = qm.b_2.u((sq.h_2) c0.q(img, "imageUrl")).a();
                } else {

                    this.imageParams = url;
                }
            }
        }

        @Override
        public boolean equals(Object anObject) {

            if (this == anObject) {
                return true;
            } else if (!(anObject instanceof ImageMedia)) {
                return false;
            } else {
                ImageMedia other = (ImageMedia) anObject;
                // Only params is compared, so two values with equal params but different urls are
                // equal. hashCode also uses params alone, which keeps it consistent with equals.
                if (!m3.a_2.c(this.params, other.params)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int paramsHash = this.params.hashCode();
            return paramsHash;
        }

        @Override
        public String toString() {
            return "Image(params=" + this.params + ')';
        }
    }

    /**
     * Same layout as ImageMedia, with the element "video" and the key "videoUrl".
     */
    @l_2
    public static final class VideoMedia extends MediaEntity {

        public final w_2 params;

        public final String videoParams;

        public static final class VideoMediaSerializer implements b0_2 {

            public static final VideoMediaSerializer INSTANCE = new VideoMediaSerializer();
            public static final pq.e_2 descriptor;

            static {
                // Registered as "video_media". "video" gets index 0 and "url" index 1.
                a1_2 generatedDescriptor = new a1_2("video_media", INSTANCE, 2);
                generatedDescriptor.m("video", false);
                generatedDescriptor.m("url", true);
                descriptor = generatedDescriptor;
            }

            @Override
            public oq.b_2<?>[] c() {
                return n4.d_2.c;
            }

            @Override
            public final pq.e_2 a() {
                return descriptor;
            }

            @Override
            public final Object b(qq.d_2 decoder) {
                pq.e_2 desc = a();
                qq.b_2 dec = decoder.a(desc);

                // vid stays null if "video" never appears. The constructor then rejects the mask.
                Object vid = null;
                String str;
                int seenMask;

                if (dec.L()) {
                    // Elements come in declaration order, no indices are read
                    vid = dec.n(desc, 0, y_2.a, null);
                    str = (String) dec.R(desc, 1);
                    seenMask = 3;
                } else {
                    str = null;
                    seenMask = 0;
                    boolean reading = true;

                    while (reading) {
                        int index = dec.D(desc);

                        switch (index) {
                            case 0:
                                vid = dec.n(desc, 0, y_2.a, vid);
                                seenMask |= 1;
                                break;
                            case 1:
                                str = (String) dec.R(desc, 1);
                                seenMask |= 2;
                                break;
                            case -1:
                                reading = false;
                                break;
                            default:
                                throw new p_2(index);
                        }
                    }
                }

                dec.c(desc);
                return new VideoMedia(seenMask, (w_2) vid, str);
            }

            @Override
            public final oq.b_2<?>[] d() {
                oq.b_2[] serializers = new oq.b_2[2];
                serializers[0] = y_2.a;
                serializers[1] = l1_2.a;

                return serializers;
            }

            @Override
            public final void e(qq.e_2 encoder, Object value) {
                VideoMedia media = (VideoMedia) value;
                pq.e_2 desc = a();
                qq.c_2 enc = encoder.a(desc);
                enc.p(desc, 0, y_2.a, media.params);

                // The url is skipped when it equals the default taken from params
                if (enc.u(desc, 1) || !m3.a_2.c(media.videoParams, qm.b_2.u((sq.h_2) c0.q(media.params, "videoUrl")).a()))
                    enc.n(desc, 1, media.videoParams);

                enc.c(desc);
            }
        }

        public static final class VideoMediaCompanion {
            public VideoMediaCompanion() {
            }

            public final oq.b_2<VideoMedia> serializer() {
                return VideoMediaSerializer.INSTANCE;
            }
        }
        
        public static final VideoMediaCompanion Companion = new VideoMediaCompanion();

        // Bit 0 (params) is required; without bit 1 the url is read from params
        public VideoMedia(int seenMask, w_2 vid, String videoUrl) {
            super(seenMask);

            // Example: seenMask 2 gives 2 & 1 = 0, so decoding fails without "video".
            if (1 != (seenMask & 1)) {
                l4.b_2.i(seenMask, 1, VideoMediaSerializer.INSTANCE.a());
                throw null;
            } else {

                this.params = vid;
                // With bit 1 clear the url is taken from params under "videoUrl". This matches the
                // value the encoder treats as skippable.
                if ((seenMask & 2) == 0) {

                    this.videoParams = qm.b_2.u((sq.h_2) c0.q(vid, "videoUrl")).a();
                } else {

                    this.videoParams = videoUrl;
                }
            }
        }

        @Override
        public boolean equals(Object anObject) {

            if (this == anObject) {
                return true;
            } else if (!(anObject instanceof VideoMedia)) {
                return false;
            } else {
                VideoMedia other = (VideoMedia) anObject;
                // As in ImageMedia, only params counts for equality and hashing; videoParams is
                // ignored.
                if (!m3.a_2.c(this.params, other.params)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            int paramsHash = this.params.hashCode();
            return paramsHash;
        }

        @Override
        public String toString() {
            return "Video(params=" + this.params + ')';
        }
    }

    public static final class MediaEntityCompanion {

        public MediaEntityCompanion() {
        }

        /**
         * Returns the serializer built by MediaEntitySerializerFactory, read through
         * serializersLazy.
         */
        public final oq.b_2<MediaEntity> serializer() {
            return (oq.b_2) MediaEntity.serializersLazy.getValue();
        }
    }
    
    public static final MediaEntityCompanion Companion = new MediaEntityCompanion();

    /**
     * Filled by MediaEntitySerializerFactory.INSTANCE. Companion.serializer reads it through
     * getValue.
     */
    public static final lp.h_2<oq.b_2<Object>> serializersLazy = lp.i_2.a(
            lp.j_2.PUBLICATION,
            MediaEntitySerializerFactory.INSTANCE);

    public MediaEntity() {
    }

    /**
     * Lets subclass constructors pass their decoded mask up; the mask is not used here.
     */
    public MediaEntity(int seenMask) {
    }
}
