package app.feed.entity;

import java.util.List;

import oq.l_2;
import oq.p_2;

import rq.a1_2;
import rq.b0_2;
import rq.l1_2;

import sq.w_2;
import sq.y_2;

/**
 * Entity of an item with a clickable area, an action and its parameters.
 */
@l_2
public abstract class ClickableItemEntity {
    public static final Companion Companion = new Companion(null);

    /**
     * In PUBLICATION mode, concurrent first reads may each run SerializerProvider, but every
     * caller gets the one value that is kept.
     */
    public static final lp.h_2<oq.b_2<Object>> serializerLazy = lp.i_2.a(lp.j_2.PUBLICATION, SerializerProvider.INSTANCE);

    public ClickableItemEntity() {
    }

    /**
     * seen is ignored here; each subclass checks it itself.
     */
    public ClickableItemEntity(int seen) {
    }

    public abstract String getAction();

    public abstract w_2 getParams();

    public static final class Companion {
        public Companion() {
        }

        public Companion(nm.i_2 marker) {
        }

        public final oq.b_2<ClickableItemEntity> serializer() {
            // The cast is unchecked. It holds because the lazy value is the serializer built for
            // ClickableItemEntity.
            return (oq.b_2<ClickableItemEntity>) (oq.b_2) ClickableItemEntity.serializerLazy.getValue();
        }
    }

    /**
     * TextComponent and ButtonComponent have the same fields and encoding. They differ only in
     * serial name and toString prefix.
     */
    @l_2
    public static final class TextComponent extends ClickableItemEntity {
        public static final Companion Companion = new Companion(null);

        public final String action;
        public final List<PointEntity> clickableArea;
        public final w_2 params;

        /**
         * In seen, bit 1 is action, bit 2 is clickableArea and bit 4 is params. All three must be
         * set or the constructor throws. For example, seen = 5 (no clickableArea) fails.
         */
        public TextComponent(int seen, String action, List clickableArea, w_2 params) {
            super(seen);
            if (7 != (seen & 7)) {
                l4.b_2.i(seen, 7, TextComponentSerializer.descriptor);
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextComponent)) {
                return false;
            }
            TextComponent textComponent = (TextComponent) obj;
            return m3.a_2.c(this.action, textComponent.action) && m3.a_2.c(this.clickableArea, textComponent.clickableArea) && m3.a_2.c(this.params, textComponent.params);
        }

        @Override // app.feed.entity.ClickableItemEntity
        public String getAction() {
            return this.action;
        }

        @Override // app.feed.entity.ClickableItemEntity
        public w_2 getParams() {
            return this.params;
        }

        @Override
        public int hashCode() {
            // action, clickableArea and params are all dereferenced, so hashCode needs each to be
            // non-null.
            return this.params.hashCode() + wg.j_2.a(this.clickableArea, this.action.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            // This prints as Text(...) rather than the class name, so log lines differ from
            // TextComponent.
            StringBuilder builder = android.support.v4.media.b_2.a("Text(action=");
            builder.append(this.action);
            builder.append(", clickableArea=");
            builder.append(this.clickableArea);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        public static final class TextComponentSerializer implements b0_2 {
            public static final TextComponentSerializer INSTANCE = new TextComponentSerializer();
            public static final pq.e_2 descriptor;

            static {
                // The polymorphic serializer tells this subclass from button_component by this
                // serial name. Changing it changes which input decodes to this class.
                a1_2 pluginGeneratedSerialDescriptor = new a1_2("text_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.m("action", false);
                pluginGeneratedSerialDescriptor.m("clickableArea", false);
                pluginGeneratedSerialDescriptor.m("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            // Serializers of the fields, in order.
            @Override
            public oq.b_2<?>[] d() {
                // The list serializer wraps PointEntity's serializer. A new one is built on each
                // call here, in reading and in writing.
                return new oq.b_2[]{l1_2.a, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), y_2.a};
            }

            // Reads an instance field by field.
            @Override
            public Object b(qq.d_2 decoder) {
                int seen;
                String action;
                Object clickableArea;
                Object params;
                pq.e_2 serialDesc = a();
                qq.b_2 input = decoder.a(serialDesc);
                boolean reading = true;
                // This branch reads each field once in index order and sets all three bits.
                if (input.L()) {
                    String decodedAction = input.R(serialDesc, 0);
                    Object decodedArea = input.n(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), null);
                    params = input.n(serialDesc, 2, y_2.a, null);
                    action = decodedAction;
                    clickableArea = decodedArea;
                    seen = 7;
                } else {
                    String decodedAction = null;
                    Object decodedParams = null;
                    Object decodedArea = null;
                    int mask = 0;
                    // Fields can come in any order, and -1 ends the loop. A repeated index passes
                    // the earlier value back into the read.
                    while (reading) {
                        int index = input.D(serialDesc);
                        if (index != -1) {
                            if (index == 0) {
                                decodedAction = input.R(serialDesc, 0);
                                mask |= 1;
                            } else if (index == 1) {
                                decodedArea = input.n(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), decodedArea);
                                mask |= 2;
                            } else if (index != 2) {
                                // Any index outside 0..2 throws instead of being skipped.
                                throw new p_2(index);
                            } else {
                                decodedParams = input.n(serialDesc, 2, y_2.a, decodedParams);
                                mask |= 4;
                            }
                        } else {
                            reading = false;
                        }
                    }
                    seen = mask;
                    clickableArea = decodedArea;
                    action = decodedAction;
                    params = decodedParams;
                }
                input.c(serialDesc);
                return new TextComponent(seen, action, (List) clickableArea, (w_2) params);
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
                TextComponent self = (TextComponent) value;
                pq.e_2 serialDesc = a();
                qq.c_2 output = encoder.a(serialDesc);
                output.n(serialDesc, 0, self.action);
                output.p(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), self.clickableArea);
                output.p(serialDesc, 2, y_2.a, self.params);
                output.c(serialDesc);
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(nm.i_2 marker) {
            }

            public final oq.b_2<TextComponent> serializer() {
                return TextComponentSerializer.INSTANCE;
            }
        }
    }

    @l_2
    public static final class ButtonComponent extends ClickableItemEntity {
        public static final Companion Companion = new Companion(null);

        public final String action;
        public final List<PointEntity> clickableArea;
        public final w_2 params;

        /**
         * The seen bits match TextComponent: 1 is action, 2 is clickableArea and 4 is params. All
         * three are required.
         */
        public ButtonComponent(int seen, String action, List clickableArea, w_2 params) {
            super(seen);
            if (7 != (seen & 7)) {
                l4.b_2.i(seen, 7, ButtonComponentSerializer.descriptor);
                throw null;
            }
            this.action = action;
            this.clickableArea = clickableArea;
            this.params = params;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ButtonComponent)) {
                return false;
            }
            ButtonComponent buttonComponent = (ButtonComponent) obj;
            return m3.a_2.c(this.action, buttonComponent.action) && m3.a_2.c(this.clickableArea, buttonComponent.clickableArea) && m3.a_2.c(this.params, buttonComponent.params);
        }

        @Override // app.feed.entity.ClickableItemEntity
        public String getAction() {
            return this.action;
        }

        @Override // app.feed.entity.ClickableItemEntity
        public w_2 getParams() {
            return this.params;
        }

        @Override
        public int hashCode() {
            // All three fields are dereferenced, so hashCode needs each to be non-null.
            return this.params.hashCode() + wg.j_2.a(this.clickableArea, this.action.hashCode() * 31, 31);
        }

        @Override
        public String toString() {
            // This prints as Button(...) rather than ButtonComponent(...).
            StringBuilder builder = android.support.v4.media.b_2.a("Button(action=");
            builder.append(this.action);
            builder.append(", clickableArea=");
            builder.append(this.clickableArea);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        public static final class ButtonComponentSerializer implements b0_2 {
            public static final ButtonComponentSerializer INSTANCE = new ButtonComponentSerializer();
            public static final pq.e_2 descriptor;

            static {
                // This is the serial name that separates this subclass from text_component in
                // polymorphic input. Field indices are action 0, clickableArea 1 and params 2.
                a1_2 pluginGeneratedSerialDescriptor = new a1_2("button_component", INSTANCE, 3);
                pluginGeneratedSerialDescriptor.m("action", false);
                pluginGeneratedSerialDescriptor.m("clickableArea", false);
                pluginGeneratedSerialDescriptor.m("params", false);
                descriptor = pluginGeneratedSerialDescriptor;
            }

            // Serializers of the fields, in order.
            @Override
            public oq.b_2<?>[] d() {
                return new oq.b_2[]{l1_2.a, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), y_2.a};
            }

            // Reads an instance field by field.
            @Override
            public Object b(qq.d_2 decoder) {
                int seen;
                String action;
                Object clickableArea;
                Object params;
                pq.e_2 serialDesc = a();
                qq.b_2 input = decoder.a(serialDesc);
                boolean reading = true;
                // Each field is read once in index order and all three bits are set.
                if (input.L()) {
                    String decodedAction = input.R(serialDesc, 0);
                    Object decodedArea = input.n(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), null);
                    params = input.n(serialDesc, 2, y_2.a, null);
                    action = decodedAction;
                    clickableArea = decodedArea;
                    seen = 7;
                } else {
                    String decodedAction = null;
                    Object decodedParams = null;
                    Object decodedArea = null;
                    int mask = 0;
                    // Fields can come in any order, and -1 ends the loop. An index outside 0..2
                    // throws.
                    while (reading) {
                        int index = input.D(serialDesc);
                        if (index != -1) {
                            if (index == 0) {
                                decodedAction = input.R(serialDesc, 0);
                                mask |= 1;
                            } else if (index == 1) {
                                decodedArea = input.n(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), decodedArea);
                                mask |= 2;
                            } else if (index != 2) {
                                throw new p_2(index);
                            } else {
                                decodedParams = input.n(serialDesc, 2, y_2.a, decodedParams);
                                mask |= 4;
                            }
                        } else {
                            reading = false;
                        }
                    }
                    seen = mask;
                    clickableArea = decodedArea;
                    action = decodedAction;
                    params = decodedParams;
                }
                input.c(serialDesc);
                return new ButtonComponent(seen, action, (List) clickableArea, (w_2) params);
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
                ButtonComponent self = (ButtonComponent) value;
                pq.e_2 serialDesc = a();
                qq.c_2 output = encoder.a(serialDesc);
                output.n(serialDesc, 0, self.action);
                output.p(serialDesc, 1, new rq.e_2(PointEntity.PointEntitySerializer.INSTANCE, 0), self.clickableArea);
                output.p(serialDesc, 2, y_2.a, self.params);
                output.c(serialDesc);
            }
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(nm.i_2 marker) {
            }

            public final oq.b_2<ButtonComponent> serializer() {
                return ButtonComponent.ButtonComponentSerializer.INSTANCE;
            }
        }
    }
}
