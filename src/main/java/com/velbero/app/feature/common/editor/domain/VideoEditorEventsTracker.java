/*
 * Declares the void track methods for video editor actions, and the value types they take: the
 * small records Adjustment, ProjectItem and VideoFileProperties, plus enums that each return a
 * fixed lowercase label from getValue. ProjectItem alone has a serializer pair. serialize writes
 * name and then order by element index. deserialize reads them back in whatever order the decoder
 * yields them and records each field it sees in a bitmask, which the matching constructor checks.
 * VideoFileProperties has a masked constructor that swaps in defaults bit by bit, and its no-arg
 * constructor uses it. Every field in these types is final, so no state is shared or changed after
 * construction.
 */
package com.velbero.app.feature.common.editor.domain;

import android.util.Size;

import androidx.recyclerview.widget.v_2;

import bb.r1_2;

import bq.o_2;

import eq.h0_2;
import eq.k1_2;
import eq.y0_2;
import eq.y_2;
import eq.z0;

import gh.Effect;

import java.util.Collection;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public interface VideoEditorEventsTracker {
    /**
     * Pairs a name with a float intensity as one entry for trackAdjustments; equality and hashing
     * cover both fields.
     */
    public static final class Adjustment {
        public final String name;
        public final float intensity;

        public Adjustment(String name, float intensity) {
            this.name = name;
            this.intensity = intensity;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Adjustment)) {
                return false;
            }
            Adjustment adjustment = (Adjustment) obj;
            if (!ec.e_2.d(this.name, adjustment.name)) {
                return false;
            }
            return ec.e_2.d(Float.valueOf(this.intensity), Float.valueOf(adjustment.intensity));
        }

        public int hashCode() {
            // Hashes as name.hashCode() * 31 + Float.hashCode(intensity), so name must be non-null
            // here; for name "a" and intensity 0.5f that is 97 * 31 + 1056964608 = 1056967615.
            return Float.hashCode(this.intensity) + (this.name.hashCode() * 31);
        }

        public String toString() {
            StringBuilder builder = android.support.v4.media.c_2.a("Adjustment(name=");
            builder.append(this.name);
            builder.append(", intensity=");
            return eh.h_2.a(builder, this.intensity, ')');
        }
    }

    /**
     * Holds a named item and its integer order; these lists appear in the project created, saved
     * and export calls.
     */
    @bq.k_2
    public static final class ProjectItem {
        /**
         * Exposes serializer() so callers reach the single $serializer.INSTANCE without naming the
         * nested class.
         */
        public static final Companion Companion = new Companion(null);
        public final String name;
        public final int order;

        public static final class Companion {
            public Companion(ip.f_2 marker) {
                this();
            }

            public Companion() {
            }

            public final KSerializer<ProjectItem> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Reads and writes ProjectItem as a two-element structure, using index 0 for name and
         * index 1 for order.
         */
        public static final class $serializer implements y_2<ProjectItem> {
            public static final $serializer INSTANCE;
            public static final SerialDescriptor descriptor;

            static {
                $serializer serializer = new $serializer();
                INSTANCE = serializer;
                y0_2 generatedDescriptor = new y0_2("com.velbero.app.feature.common.editor.domain.VideoEditorEventsTracker.ProjectItem", serializer, 2);
                // The two k calls line up with element indices 0 and 1, in that order; the second
                // string, orderby, differs from the Java field name order.
                generatedDescriptor.k("name", false);
                generatedDescriptor.k("orderby", false);
                descriptor = generatedDescriptor;
            }

            private $serializer() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Lists one entry per element, in index order, so the array must stay aligned with
                // the indices used in serialize and deserialize.
                return new KSerializer[]{k1_2.a, h0_2.a};
            }

            @Override
            public ProjectItem deserialize(Decoder decoder) {
                String name;
                int order;
                int seen;
                SerialDescriptor serialDescriptor = getDescriptor();
                dq.b_2 input = decoder.beginStructure(serialDescriptor);
                // When E() returns true, both elements are read by fixed index in one pass and
                // seen is set straight to 3, with both bits set.
                if (input.E()) {
                    name = input.x(serialDescriptor, 0);
                    order = input.n(serialDescriptor, 1);
                    seen = 3;
                } else {
                    // Otherwise D is asked for the next index until it returns -1, so elements may
                    // arrive in any order or not at all.
                    boolean running = true;
                    int seenMask = 0;
                    String decodedName = null;
                    int decodedOrder = 0;
                    while (running) {
                        int index = input.D(serialDescriptor);
                        if (index == -1) {
                            running = false;
                        } else if (index == 0) {
                            decodedName = input.x(serialDescriptor, 0);
                            // Bit 1 records that name was read; bit 2 below records order, and the
                            // constructor later checks for both.
                            seenMask |= 1;
                        } else {
                            if (index != 1) {
                                // Any index other than -1, 0 or 1 fails here and the index goes
                                // into the o_2 exception.
                                throw new o_2(index);
                            }
                            decodedOrder = input.n(serialDescriptor, 1);
                            seenMask |= 2;
                        }
                    }
                    // If a field never arrived, its local keeps null or 0, and seen lacks that
                    // field's bit; for example, name alone gives seen = 1.
                    name = decodedName;
                    order = decodedOrder;
                    seen = seenMask;
                }
                // Called only after every element has been consumed, just before the instance is
                // built.
                input.a(serialDescriptor);
                // Passes the bitmask along, so the three-argument constructor decides whether the
                // read was complete.
                return new ProjectItem(seen, name, order);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return z0.a;
            }

            @Override
            public void serialize(Encoder encoder, ProjectItem projectItem) {
                // Always writes both elements, name first at index 0 and then order at index 1,
                // matching the indices that deserialize expects.
                SerialDescriptor serialDescriptor = getDescriptor();
                dq.c_2 output = encoder.beginStructure(serialDescriptor);
                output.r(serialDescriptor, 0, projectItem.name);
                output.p(serialDescriptor, 1, projectItem.order);
                output.a(serialDescriptor);
            }
        }

        /**
         * Used by deserialize; seen must have both low bits set, so seen = 3 passes while seen = 1
         * or 2 does not.
         */
        public ProjectItem(int seen, String name, int order) {
            // bits 0 and 1 mark the name and order fields as read
            if (3 != (seen & 3)) {
                // The throw null after this call means the constructor can never finish normally
                // with a missing field, even if the call returns.
                r1_2.o(seen, 3, $serializer.INSTANCE.getDescriptor());
                throw null;
            }
            this.name = name;
            this.order = order;
        }

        /**
         * Builds an item directly, with no presence check.
         */
        public ProjectItem(String name, int order) {
            this.name = name;
            this.order = order;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProjectItem)) {
                return false;
            }
            ProjectItem projectItem = (ProjectItem) obj;
            // Two items are equal only when both name and order match.
            return ec.e_2.d(this.name, projectItem.name) && this.order == projectItem.order;
        }

        public int hashCode() {
            return Integer.hashCode(this.order) + (this.name.hashCode() * 31);
        }

        public String toString() {
            StringBuilder builder = android.support.v4.media.c_2.a("ProjectItem(name=");
            builder.append(this.name);
            builder.append(", order=");
            return h0.b_2.a(builder, this.order, ')');
        }
    }

    /**
     * Both constants carry a fixed label returned by getValue; these are the values the export,
     * save and file-added calls take.
     */
    public enum EntryPoint implements fg.ValueEnum {
        FEED("feed"),
        START_PRESSED("start_pressed");

        private final String value;

        EntryPoint(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * getValue yields default, modified_free or modified_pro.
     */
    public enum ModifiedState implements fg.ValueEnum {
        DEFAULT("default"),
        FREE("modified_free"),
        PRO("modified_pro");

        public static final Companion Companion = new Companion(null);
        private final String value;

        public static final class Companion {
            public Companion(ip.f_2 marker) {
                this();
            }

            public Companion() {
            }

            /**
             * isFree wins over isPro: (true, true) gives FREE, (false, true) gives PRO and (false,
             * false) gives DEFAULT.
             */
            public final ModifiedState fromFlags(boolean isFree, boolean isPro) {
                return isFree ? ModifiedState.FREE : isPro ? ModifiedState.PRO : ModifiedState.DEFAULT;
            }
        }

        ModifiedState(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public enum ShareTarget implements fg.ValueEnum {
        INSTAGRAM("instagram"),
        TIKTOK("tiktok"),
        /**
         * Unlike the other labels, this one contains a space rather than an underscore.
         */
        UNLOCK_EFFECTS("unlock effects");

        private final String value;

        ShareTarget(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public enum Tab implements fg.ValueEnum {
        TIMELINE("timeline"),
        INSTRUMENTS("instruments");

        private final String value;

        Tab(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public enum TriggerMode implements fg.ValueEnum {
        AUTO("auto"),
        MANUAL("manual");

        private final String value;

        TriggerMode(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Describes one input file by identifiers, type, length, size, resolution, sample, source,
     * frame rate and HDR flag, and is compared field by field.
     */
    public static final class VideoFileProperties {
        public final mh.ContentSource contentSource;
        public final String fileId;
        public final long fileSizeKb;
        public final int fps;
        public final boolean hdr;
        public final mh.MediaType mediaType;
        public final String projectId;
        public final Size resolution;
        public final mh.SampleType sampleType;
        public final String sampleId;
        public final long videoLength;

        public VideoFileProperties() {
            // 2047 sets all 11 mask bits, so every field takes its default: nulls, zeros, false
            // and a 0 by 0 resolution.
            this(null, null, null, 0L, 0L, null, null, null, null, 0, false, 2047);
        }

        public VideoFileProperties(String projectId, String fileId, mh.MediaType mediaType, long videoLength, long fileSizeKb, Size resolution, mh.SampleType sampleType, String sampleId, mh.ContentSource contentSource, int fps, boolean hdr) {
            this.projectId = projectId;
            this.fileId = fileId;
            this.mediaType = mediaType;
            this.videoLength = videoLength;
            this.fileSizeKb = fileSizeKb;
            this.resolution = resolution;
            this.sampleType = sampleType;
            this.sampleId = sampleId;
            this.contentSource = contentSource;
            this.fps = fps;
            this.hdr = hdr;
        }

        // each set bit in mask replaces the matching parameter with its default
        public VideoFileProperties(String projectId, String fileId, mh.MediaType mediaType, long videoLength, long fileSizeKb, Size resolution, mh.SampleType sampleType, String sampleId, mh.ContentSource contentSource, int fps, boolean hdr, int mask) {
            // Bits map to parameters in order, from 1 for projectId up to 1024 for hdr; mask 544
            // (32 + 512) resets only resolution to Size(0, 0) and fps to 0, and keeps the rest.
            this((mask & 1) != 0 ? null : projectId, (mask & 2) != 0 ? null : fileId, (mask & 4) != 0 ? null : mediaType, (mask & 8) != 0 ? 0L : videoLength, (mask & 16) != 0 ? 0L : fileSizeKb, (mask & 32) != 0 ? new Size(0, 0) : resolution, (mask & 64) != 0 ? null : sampleType, (mask & 128) != 0 ? null : sampleId, (mask & 256) != 0 ? null : contentSource, (mask & 512) != 0 ? 0 : fps, (mask & 1024) != 0 ? false : hdr);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VideoFileProperties)) {
                return false;
            }
            VideoFileProperties videoFileProperties = (VideoFileProperties) obj;
            if (!ec.e_2.d(this.projectId, videoFileProperties.projectId)) {
                return false;
            }
            if (!ec.e_2.d(this.fileId, videoFileProperties.fileId)) {
                return false;
            }
            // Enum fields are compared by reference, since each enum constant is a single
            // instance; the other object fields go through the helper.
            if (this.mediaType != videoFileProperties.mediaType) {
                return false;
            }
            if (this.videoLength != videoFileProperties.videoLength) {
                return false;
            }
            if (this.fileSizeKb != videoFileProperties.fileSizeKb) {
                return false;
            }
            if (!ec.e_2.d(this.resolution, videoFileProperties.resolution)) {
                return false;
            }
            if (this.sampleType != videoFileProperties.sampleType) {
                return false;
            }
            if (!ec.e_2.d(this.sampleId, videoFileProperties.sampleId)) {
                return false;
            }
            if (this.contentSource != videoFileProperties.contentSource) {
                return false;
            }
            if (this.fps != videoFileProperties.fps) {
                return false;
            }
            return this.hdr == videoFileProperties.hdr;
        }

        public int hashCode() {
            // Follows the usual 31-multiplier chain in the same field order as equals, with null
            // object fields counting as 0.
            int result = (this.projectId == null ? 0 : this.projectId.hashCode()) * 31;
            result = (result + (this.fileId == null ? 0 : this.fileId.hashCode())) * 31;
            result = (result + (this.mediaType == null ? 0 : this.mediaType.hashCode())) * 31;
            result = (Long.hashCode(this.videoLength) + result) * 31;
            result = (Long.hashCode(this.fileSizeKb) + result) * 31;
            // Unlike the other object fields, resolution is hashed without a null check; the
            // masked constructor's default of Size(0, 0) keeps defaulted instances non-null.
            result = (this.resolution.hashCode() + result) * 31;
            result = (result + (this.sampleType == null ? 0 : this.sampleType.hashCode())) * 31;
            result = (result + (this.sampleId == null ? 0 : this.sampleId.hashCode())) * 31;
            result = (result + (this.contentSource == null ? 0 : this.contentSource.hashCode())) * 31;
            // hdr is added last, adding 1 when true and 0 when false.
            return com.revenuecat.purchases.a_2.a(this.fps, result, 31) + (this.hdr ? 1 : 0);
        }

        /**
         * Lists the fields in the same order as the constructor parameters.
         */
        public String toString() {
            StringBuilder builder = android.support.v4.media.c_2.a("VideoFileProperties(projectId=");
            builder.append(this.projectId);
            builder.append(", fileId=");
            builder.append(this.fileId);
            builder.append(", mediaType=");
            builder.append(this.mediaType);
            builder.append(", videoLength=");
            builder.append(this.videoLength);
            builder.append(", fileSizeKb=");
            builder.append(this.fileSizeKb);
            builder.append(", resolution=");
            builder.append(this.resolution);
            builder.append(", sampleType=");
            builder.append(this.sampleType);
            builder.append(", sampleId=");
            builder.append(this.sampleId);
            builder.append(", contentSource=");
            builder.append(this.contentSource);
            builder.append(", fps=");
            builder.append(this.fps);
            builder.append(", hdr=");
            return v_2.a(builder, this.hdr, ')');
        }
    }

    /**
     * getValue returns effect or video_sound_volume_edited, and trackEdit takes this together with
     * a free-form name.
     */
    public enum EditType implements fg.ValueEnum {
        EFFECT("effect"),
        VIDEO_SOUND_VOLUME_EDITED("video_sound_volume_edited");

        private final String value;

        EditType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * getValue returns tap_object, hold_effect or hold_eraser, and trackEffectAction pairs it with
     * an enabled flag.
     */
    public enum EffectAction implements fg.ValueEnum {
        TAP_OBJECT("tap_object"),
        HOLD_EFFECT("hold_effect"),
        HOLD_ERASER("hold_eraser");

        private final String value;

        EffectAction(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * getValue returns play or pause; trackPlay and trackPause are also declared as separate calls
     * with no arguments.
     */
    public enum PlaybackAction implements fg.ValueEnum {
        PLAY("play"),
        PAUSE("pause");

        private final String value;

        PlaybackAction(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    /**
     * Takes the seven leading parameters shared with trackTool, trackAdjustmentShared and
     * trackFullEvent, plus an int value.
     */
    void trackAdjustment(String projectId, String toolName, long startTime, long endTime, ModifiedState modifiedState, TriggerMode triggerMode, boolean isPro, int value);

    void trackAdjustments(List<Adjustment> adjustments);

    /**
     * Takes the same seven leading parameters as trackAdjustment, with a ShareTarget where
     * trackAdjustment has its int value.
     */
    void trackAdjustmentShared(String projectId, String toolName, long startTime, long endTime, ModifiedState modifiedState, TriggerMode triggerMode, boolean isPro, ShareTarget shareTarget);

    void trackCancel();

    void trackCount(int count);

    void trackDuration(long duration);

    void trackEdit(EditType editType, String name);

    void trackEditorClosed();

    void trackEffectAction(EffectAction effectAction, boolean enabled);

    /**
     * Shares its signature with trackEffectsRemoved, so only the method chosen tells applied
     * effects from removed ones.
     */
    void trackEffectsApplied(String projectId, long startTime, long endTime, Collection<? extends Effect<?>> effects);

    void trackEffectsRemoved(String projectId, long startTime, long endTime, Collection<? extends Effect<?>> effects);

    void trackError(String error);

    /**
     * Puts exportType first and entryPoint last, while trackExportStarted puts entryPoint first
     * and has no exportType; the lists and flags in between keep the same order.
     */
    void trackExport(mh.ExportType exportType, List<VideoFileProperties> files, List<ProjectItem> effects, List<ProjectItem> adjustments, List<ProjectItem> sounds, long duration, boolean isPro, boolean hasWatermark, boolean hasSound, boolean isEdited, EntryPoint entryPoint);

    /**
     * Takes the same files, item lists, duration and flags as trackExport, in the same order.
     */
    void trackExportStarted(EntryPoint entryPoint, List<VideoFileProperties> files, List<ProjectItem> effects, List<ProjectItem> adjustments, List<ProjectItem> sounds, long duration, boolean isPro, boolean hasWatermark, boolean hasSound, boolean isEdited);

    /**
     * Combines every parameter of trackAdjustment and trackAdjustmentShared, in order, and adds a
     * source string at the end.
     */
    void trackFullEvent(String projectId, String toolName, long startTime, long endTime, ModifiedState modifiedState, TriggerMode triggerMode, boolean isPro, int value, ShareTarget shareTarget, String source);

    void trackId(String id);

    void trackIndexesSelected(int[] indexes, boolean selected);

    void trackLevel(int level);

    void trackMediaEvent(mh.MediaType mediaType, int count);

    void trackPause();

    void trackPlay();

    void trackPlaybackAction(PlaybackAction playbackAction);

    /**
     * Takes a projectId and no file list, unlike trackProjectSaved.
     */
    void trackProjectCreated(String projectId, long duration, List<ProjectItem> effects, List<ProjectItem> adjustments, List<ProjectItem> sounds, boolean isPro, boolean hasWatermark, boolean hasSound);

    /**
     * Has no hasSound or isEdited flag, unlike the two export calls, and ends with the EntryPoint.
     */
    void trackProjectSaved(List<VideoFileProperties> files, List<ProjectItem> effects, List<ProjectItem> adjustments, List<ProjectItem> sounds, long duration, boolean isPro, boolean hasWatermark, EntryPoint entryPoint);

    void trackReset();

    /**
     * Takes the same kinds of values that VideoFileProperties stores as videoLength, resolution,
     * fps and fileSizeKb, passed here as separate arguments.
     */
    void trackResolution(long duration, Size size, int fps, long fileSize);

    void trackSelect(String projectId, String name, boolean selected);

    void trackShare(String projectId, String name, boolean isPro, ShareTarget shareTarget);

    void trackStart();

    void trackStop();

    void trackTabIndex(int index);

    void trackTabOpened(Tab tab);

    void trackTimeRange(long start, long end);

    /**
     * Takes only the seven parameters that lead off trackAdjustment, trackAdjustmentShared and
     * trackFullEvent.
     */
    void trackTool(String projectId, String toolName, long startTime, long endTime, ModifiedState modifiedState, TriggerMode triggerMode, boolean isPro);

    void trackUndo();

    /**
     * Takes the file descriptions together with the EntryPoint, whose values are feed and
     * start_pressed.
     */
    void trackVideoFilesAdded(List<VideoFileProperties> files, EntryPoint entryPoint);
}
