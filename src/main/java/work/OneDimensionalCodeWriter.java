/*
 * Combines a one-dimensional barcode writer with decoder defaults and many abstract hooks. The
 * encode path validates its input, asks the subclass for a module pattern through encodeToPattern
 * and scales that pattern into a BitMatrix; fillPattern helps build such patterns from run
 * lengths. The descriptor-indexed getters forward to no-argument getters, and most of those end in
 * throwUnsupported, so a subclass must override each typed read it supports. decode checks the
 * shape of the input buffer and hands it to decodeBuffer unless the input is decode-only.
 */
package work;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.facebook.imagepipeline.producers.n0_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import proto.Entry;
import proto.Header;
import proto.Message;
import proto.Payload;
import proto.TextLayout;
import proto.Visitor;

public abstract class OneDimensionalCodeWriter implements writer.Writer,components.Readable,n0_2,metadata.Codec,encoding.Composite,encoding.Decoder {

    public OneDimensionalCodeWriter() {
    }

    public OneDimensionalCodeWriter(options.Options settings) {
    }

    @Override
    public float getFloat(descriptors.Descriptor descriptor, int i) {
        // The descriptor and index are ignored, so every indexed float read goes through the one
        // no-argument getter.
        return getFloat();
    }

    @Override
    public float getFloat() {
        // The cast is never reached because throwUnsupported always throws.
        return (float) throwUnsupported();
    }

    @Override
    public Object getSerializable(final serialization.Deserializer deserializer) {
        return deserializer.deserialize(this);
    }

    public abstract List filterByName(List list, String str);

    /**
     * Always throws a CodecException naming the runtime Kotlin class; its Object return type only
     * lets callers write the typed getters as a single return statement.
     */
    public Object throwUnsupported() {
        throw new serialization.CodecException(jvm.Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
    }

    @Override
    public abstract int getSize();

    @Override
    public void onInit(descriptors.Descriptor descriptor) {

    }



    @Override
    public boolean getBool(descriptors.Descriptor descriptor, int i) {
        return getBoolean();
    }

    @Override
    public boolean getBoolean() {
        return (boolean) throwUnsupported();
    }

    @Override
    public char getChar(descriptors.Descriptor descriptor, int i) {
        return readChar();
    }

    @Override
    public char readChar() {
        return (char) throwUnsupported();
    }

    @Override
    public byte getByteOr(descriptors.Descriptor descriptor, int i) {
        return getByte();
    }

    @Override
    public abstract byte getByte();

    @Override
    public short getShortOr(descriptors.Descriptor descriptor, int i) {
        return getShort();
    }

    @Override
    public abstract short getShort();

    @Override
    public int getIntOr(descriptors.Descriptor descriptor, int i) {
        // Forwards to the abstract getSize, so an indexed int read yields whatever the subclass
        // reports as its size.
        return getSize();
    }

    @Override
    public int getInt(descriptors.Descriptor descriptor) {
        // Unlike the indexed variant, this overload has no forwarding target and always throws.
        return (int) throwUnsupported();
    }

    @Override
    public String getStringOr(descriptors.Descriptor descriptor, int i) {
        return getString();
    }

    @Override
    public long getLongOr(descriptors.Descriptor descriptor, int i) {
        // Indexed long reads resolve to the subclass's getTimestamp.
        return getTimestamp();
    }

    @Override
    public double getDoubleOr(descriptors.Descriptor descriptor, int i) {
        return getDouble();
    }

    @Override
    public double getDouble() {
        return (double) throwUnsupported();
    }

    @Override
    public int findIndex(descriptors.Descriptor descriptor) {
        return -1;
    }

    @Override
    public String getString() {
        return (String) throwUnsupported();
    }

    @Override
    public abstract long getTimestamp();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Void getVoid() {
        return (Void) null;
    }

    @Override
    public Object getNullableSerializableOr(final descriptors.Descriptor descriptor, final int i, final serialization.Deserializer deserializer, final Object o) {
        // The default isAvailable returns true, so this normally returns getSerializable. Only a
        // subclass returning false from isAvailable, for a deserializer whose descriptor is not
        // nullable, gets getVoid, which is null. The default value o is never used.
        return !deserializer.getDescriptor().isNullable() && !isAvailable() ? getVoid() : getSerializable(deserializer);
    }

    @Override
    public Object getSerializableOr(final descriptors.Descriptor descriptor, final int i, final serialization.Deserializer deserializer, final Object o) {
        // The index and default value are ignored; every call deserializes afresh through this
        // instance.
        return getSerializable(deserializer);
    }

    @Override
    public encoding.Decoder asProvider(final descriptors.Descriptor descriptor) {
        // The same instance serves as the nested decoder and the composite reader, so nested
        // structures are read from the same state.
        return this;
    }

    @Override
    public encoding.Composite asReader(final descriptors.Descriptor descriptor) {
        return this;
    }

    public abstract metadata.Result decodeBuffer(metadata.Input input, java.nio.ByteBuffer byteBuffer);

    public abstract void registerTarget(modules.Target target);

    // Bit 2 of the mask selects the default (empty) list; otherwise the supplied list is passed on.
    public static serialization.Codec createWriterWithDefaults(OneDimensionalCodeWriter writer, reflect.KClass kClass, List list, int i, Object obj) {
        // With i = 2 or i = 3, the mask bit is set and the empty list is passed; with i = 0 the
        // caller's list is passed on. obj is never read.
        return writer.createWriter(kClass, (i & 2) != 0 ? collections.ListConstants.EMPTY : list);
    }

    public abstract serialization.Codec createWriter(reflect.KClass kClass, List list);

    public abstract serialization.Deserializer getDeserializer(reflect.KClass kClass, String name);

    public abstract serialization.Serializer getSerializer(reflect.KClass kClass, Object value);

    public abstract void setTypeface(Typeface typeface, boolean signal);

    public abstract void writeBytes(byte[] bArr, int i, int i2);



    public abstract void addSuppressed(Throwable th, Throwable th2);


    public abstract boolean isReady();


    public abstract Path createPath(float f, float f2, float f3, float f4);




    public abstract void postRunnable(Runnable runnable);


    public abstract void setLevel(int screenLevel);







    public abstract View findViewById(int id);


    public abstract void runOnUi(Runnable r);


    public abstract void visitMessage(Message message, Visitor visitor);

    public abstract void visitRecord(records.Record record, Visitor visitor);

    public abstract void visitRow(tables.Row row, Visitor visitor);

    public abstract void visitHeader(Header header, Visitor visitor);

    public abstract void visitEntry(Entry entry, Visitor visitor);

    public abstract void visitBlock(blocks.Block block, Visitor visitor);

    public abstract void visitPayload(Payload payload, Visitor visitor);


    public int getDefaultMargin() {
        // Margin used by encode when the hints give no MARGIN entry; it is added to the pattern
        // width in the same units as the modules.
        return 10;
    }

    // Renders the pattern centred in the output, each module stretched to a whole-number width.
    @Override
    public matrix.BitMatrix encode(String contents, barcode.BarcodeFormat format, int width, int height, Map hints) {
        // Empty contents are rejected before any pattern is built; null contents would fail at
        // isEmpty with a NullPointerException.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + "x" + height);
        }
        int margin = getDefaultMargin();
        if (hints != null) {
            barcode.EncodeHintType marginKey = barcode.EncodeHintType.MARGIN;
            if (hints.containsKey(marginKey)) {
                // The hint is parsed from its toString, so both Integer and String values work; a
                // non-numeric value throws NumberFormatException.
                margin = Integer.parseInt(hints.get(marginKey).toString());
            }
        }
        boolean[] pattern = encodeToPattern(contents);
        int patternWidth = pattern.length;
        // Example: a 95-module pattern with margin 10 gives fullWidth 105. For a requested width
        // of 300, outputWidth is 300, scale is 300 / 105 = 2 and offset is (300 - 190) / 2 = 55.
        // For a requested width of 50, outputWidth becomes 105, scale 1 and offset 5.
        int fullWidth = margin + patternWidth;
        int outputWidth = Math.max(width, fullWidth);
        // A height of 0 still yields one row, so the matrix is never empty.
        int outputHeight = Math.max(1, height);
        // Integer division drops the remainder, and the offset then splits the leftover pixels
        // evenly on both sides to centre the bars.
        int scale = outputWidth / fullWidth;
        int offset = (outputWidth - patternWidth * scale) / 2;
        matrix.BitMatrix output = new matrix.BitMatrix(outputWidth, outputHeight);
        int index = 0;
        while (index < patternWidth) {
            // A true module paints a column scale pixels wide over the full height; a false module
            // leaves its columns unset but still advances the offset.
            if (pattern[index]) {
                output.setRegion(offset, 0, scale, outputHeight);
            }
            index++;
            offset += scale;
        }
        return output;
    }

    /**
     * Writes alternating runs, starting with startColor, and returns the number of modules
     * written. Example: pattern {2, 1} at pos 0 with true sets target[0] and target[1] to true and
     * target[2] to false, then returns 3. pos is a local copy, so the caller advances by the
     * returned count; a target that is too short throws ArrayIndexOutOfBoundsException.
     */
    public static int fillPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        boolean color = startColor;
        int numModules = 0;
        int count = pattern.length;
        for (int index = 0; index < count; index++) {
            int j;
            int width = pattern[index];
            for (j = 0; j < width; j++) {
                target[pos] = color;
                pos++;
            }
            numModules += width;
            color = !color;
        }
        return numModules;
    }

    @Override
    public Set getSetOf(Class cls) {
        return (Set) getSetProvider(cls).get();
    }













    public abstract boolean isCompleted();



    public abstract boolean[] encodeToPattern(String useCodeSet);

    @Override
        public metadata.Result decode(final metadata.Input input) {
            final ByteBuffer b = input.data;
            Objects.requireNonNull(b);
            // The buffer must start at position 0 and expose a backing array with zero offset, or
            // checkArgument fails. A decode-only input then returns null without calling
            // decodeBuffer.
            playerutil.Assertions.checkArgument(b.position() == 0 && b.hasArray() && b.arrayOffset() == 0);
            return input.isDecodeOnly() ? null : decodeBuffer(input, b);
        }

        public abstract TextLayout createTextLayout(CharSequence text);



    @Override
    public Object getValue(final Class cls) {
        final inject.Provider provider = createCursorProvider(cls);
        // A class with no provider yields null rather than an exception.
        if (provider == null) return null;
        return provider.get();
    }
}
