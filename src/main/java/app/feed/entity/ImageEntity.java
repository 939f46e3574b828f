package app.feed.entity;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

@l_2
public final class ImageEntity {

    /**
     * Holds "" whenever the "imageUrl" element was not decoded.
     */
    public final String imageUrl;

    public static final class ImageEntitySerializer implements b0_2 {

        public static final ImageEntitySerializer INSTANCE = new ImageEntitySerializer();
        public static final pq.e_2 descriptor;

        static {
            // Only one element, at index 0.
            a1_2 generatedDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.ImageEntity", INSTANCE, 1);
            generatedDescriptor.m("imageUrl", true);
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

            // url stays null when the element never appears. The constructor then stores ""
            // instead.
            String url = null;
            int seenMask;

            if (dec.L()) {
                // Elements come in declaration order, no indices are read
                url = (String) dec.R(desc, 0);
                seenMask = 1;
            } else {
                seenMask = 0;
                boolean reading = true;
                while (reading) {
                    // -1 ends the loop, and any index other than 0 throws p_2.
                    int index = dec.D(desc);

                    switch (index) {
                        case 0:
                            url = (String) dec.R(desc, 0);
                            seenMask |= 1;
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
            return new ImageEntity(seenMask, url);
        }

        @Override
        public final oq.b_2<?>[] d() {
            return new oq.b_2[]{l1_2.a};
        }

        @Override
        public final void e(qq.e_2 encoder, Object value) {
            ImageEntity image = (ImageEntity) value;
            pq.e_2 desc = a();
            qq.c_2 enc = encoder.a(desc);

            // The default empty url is skipped unless defaults are encoded
            if (enc.u(desc, 0) || !m3.a_2.c(image.imageUrl, "")) {
                enc.n(desc, 0, image.imageUrl);
            }
            enc.c(desc);
        }
    }

    public static final class ImageEntityCompanion {
        public ImageEntityCompanion() {
        }

        public final oq.b_2<ImageEntity> serializer() {
            return ImageEntitySerializer.INSTANCE;
        }
    }
    
    public static final ImageEntityCompanion Companion = new ImageEntityCompanion();

    /**
     * Uses the same "" default as a decode with bit 0 clear. An object whose url the encoder
     * skipped therefore decodes back to an equal object.
     */
    public ImageEntity() {
        this.imageUrl = "";
    }

    // Bit 0 of seenMask is set when imageUrl was decoded; it is optional
    public ImageEntity(int seenMask, String imageUrl) {

        if (0 != (seenMask & 0)) {
            l4.b_2.i(seenMask, 0, ImageEntitySerializer.INSTANCE.a());
            throw null;
        } else {

            // Example: seenMask 0 stores "" and ignores the passed url, even if it is null.
            if (1 == (seenMask & 1)) {
                this.imageUrl = imageUrl;
            } else {

                this.imageUrl = "";
            }
        }
    }

    @Override
    public boolean equals(Object anObject) {

        if (this == anObject) {
            return true;
        } else if (!(anObject instanceof ImageEntity)) {
            return false;
        } else {
            ImageEntity other = (ImageEntity) anObject;
            if (!m3.a_2.c(this.imageUrl, other.imageUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int urlHash = (this.imageUrl).hashCode();
        return urlHash;
    }

    @Override
    public String toString() {
        return "ImageEntity(imageUrl=" + this.imageUrl + ')';
    }
}
