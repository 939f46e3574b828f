package app.feed.entity;

import ab.g1_2;

import h8.a0_2;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

/**
 * All three fields are required in the input. image may hold null, but it must still be present.
 */
@l_2
public final class AuthorEntity {
    public static final Companion Companion = new Companion(null);

    public final String name;
    public final String link;
    public final ImageEntity image;

    /**
     * In seen, bit 1 is name, bit 2 is link and bit 4 is image. Unless all three are set the
     * constructor throws and no instance is made. For example, seen = 3 (no image) fails because 3
     * & 7 = 3.
     */
    public AuthorEntity(int seen, String name, String link, ImageEntity imageEntity) {
        if (7 != (seen & 7)) {
            l4.b_2.i(seen, 7, AuthorEntitySerializer.descriptor);
            throw null;
        }
        this.name = name;
        this.link = link;
        this.image = imageEntity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorEntity)) {
            return false;
        }
        AuthorEntity authorEntity = (AuthorEntity) obj;
        return m3.a_2.c(this.name, authorEntity.name) && m3.a_2.c(this.link, authorEntity.link) && m3.a_2.c(this.image, authorEntity.image);
    }

    @Override
    public int hashCode() {
        // name is dereferenced, so hashCode needs it non-null. A null image adds 0.
        int combined = a0_2.a(this.link, this.name.hashCode() * 31, 31);
        ImageEntity imageEntity = this.image;
        return combined + (imageEntity == null ? 0 : imageEntity.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("AuthorEntity(name=");
        builder.append(this.name);
        builder.append(", link=");
        builder.append(this.link);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(')');
        return builder.toString();
    }

    public static final class AuthorEntitySerializer implements b0_2 {
        public static final AuthorEntitySerializer INSTANCE = new AuthorEntitySerializer();
        public static final pq.e_2 descriptor;

        static {
            // Fields are registered below as name 0, link 1 and image 2. Reading, writing and the
            // d() array all rely on these indices, so reorder them together or not at all.
            a1_2 pluginGeneratedSerialDescriptor = new a1_2("com.velbero.app.feature.feed.data.entity.AuthorEntity", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.m("name", false);
            pluginGeneratedSerialDescriptor.m("link", false);
            pluginGeneratedSerialDescriptor.m("image", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        // Serializers of the fields, in order; the image may be null.
        @Override
        public oq.b_2<?>[] d() {
            return new oq.b_2[]{l1_2.a, l1_2.a, g1_2.l(ImageEntity.ImageEntitySerializer.INSTANCE)};
        }

        // Reads an instance field by field.
        @Override
        public Object b(qq.d_2 decoder) {
            int seen;
            String name;
            String link;
            Object image;
            pq.e_2 serialDesc = a();
            qq.b_2 input = decoder.a(serialDesc);
            boolean reading = true;
            // On this branch each field is read once, in index order, and seen is set to 7
            // outright.
            if (input.L()) {
                name = input.R(serialDesc, 0);
                link = input.R(serialDesc, 1);
                image = input.Y(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, null);
                seen = 7;
            } else {
                Object decodedImage = null;
                String decodedName = null;
                String decodedLink = null;
                int mask = 0;
                // Fields may arrive in any order, and each one sets its bit. -1 ends the loop, and
                // any other index outside 0..2 throws.
                while (reading) {
                    int index = input.D(serialDesc);
                    if (index != -1) {
                        if (index == 0) {
                            decodedName = input.R(serialDesc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            decodedLink = input.R(serialDesc, 1);
                            mask |= 2;
                        } else if (index != 2) {
                            throw new p_2(index);
                        } else {
                            decodedImage = input.Y(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, decodedImage);
                            mask |= 4;
                        }
                    } else {
                        reading = false;
                    }
                }
                seen = mask;
                name = decodedName;
                link = decodedLink;
                image = decodedImage;
            }
            input.c(serialDesc);
            // A field absent from the input leaves its bit clear, so the constructor rejects the
            // result rather than keeping a null.
            return new AuthorEntity(seen, name, link, (ImageEntity) image);
        }

        @Override
        public pq.e_2 a() {
            return descriptor;
        }

        // No type parameters.
        @Override
        public oq.b_2<?>[] c() {
            return n4.d_2.c;
        }

        // Writes all fields.
        @Override
        public void e(qq.e_2 encoder, Object value) {
            AuthorEntity self = (AuthorEntity) value;
            pq.e_2 serialDesc = a();
            qq.c_2 output = encoder.a(serialDesc);
            output.n(serialDesc, 0, self.name);
            output.n(serialDesc, 1, self.link);
            output.o(serialDesc, 2, ImageEntity.ImageEntitySerializer.INSTANCE, self.image);
            output.c(serialDesc);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(nm.i_2 marker) {
        }

        public final oq.b_2<AuthorEntity> serializer() {
            return AuthorEntitySerializer.INSTANCE;
        }
    }
}
