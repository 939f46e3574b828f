/*
 * Defines the callbacks through which the video editor reports user actions and project state,
 * together with the value types those callbacks carry. Callers pass plain holders
 * (VideoFileProperties, Adjustment), members of the ProjectItem hierarchy, and enums whose
 * getValue returns a fixed string. ProjectItem and its three subclasses are wired to
 * kotlinx.serialization. Each subclass has a serializer that writes its fields in a fixed index
 * order and rebuilds items through a constructor that checks a bitmask of decoded fields. The base
 * class builds a sealed serializer lazily through ProjectItemSerializerProvider. EffectTier and
 * SaveMode re-export enum constants under other names.
 */
package app.storage;

import android.util.Size;

import app.controls.ValueHolder;
import app.analytics.AnalyticsEvents.ActionScreen;
import app.analytics.AnalyticsEvents.ClickBackButtonEvent;
import app.analytics.AnalyticsEvents.ClickButtonEvent;
import app.analytics.AnalyticsEvents.ShareScreenLocation;
import app.tracking.ConversionType;
import app.tracking.MediaSource;
import app.tracking.ScreenName;
import app.tracking.TemplateType;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Every method returns void, so a caller gets nothing back and no caller logic depends on what an
 * implementation does with an event.
 */
public interface EditorEvents {

    void onFiltersPressed();

    void onEditorClosed();

    /** An effects collection opened in the effects panel (collection_opened). */
    void onGroupOpened(String openedCollection);

    /** An effects collection closed in the effects panel (collection_closed). */
    void onGroupClosed(String closedCollection);

    /** The sound volume edit event (video_sound_volume_edited), as the edit panel reports it. */
    void trackVolume(ConversionType mediaKind, int soundVolume);

    void onEffectsPressed();

    /** The editor screen is shown (at start, and again when the share screen closes): screen_opened for the editor. */
    void onEditorShown();

    /**
     * Receives the screen as a ScreenName and a snapshot of the project: the video list, effect
     * and filter items, duration and several flags, with entryPoint last. The wildcard list types
     * accept a List of EffectItem, FilterItem or PresetItem as is, since in Java a List of a
     * subclass is not a List<ProjectItem>.
     */
    void onBackClicked(ScreenName editorScreen, List<VideoFileProperties> videos, List<? extends ProjectItem> backEffects, List<? extends ProjectItem> backFilters, long backDuration, boolean backAdjustment, boolean watermarkEnabled, boolean backCanvasModified, boolean backTrim, EntryPoint entryPoint);

    /**
     * Unlike onBackClicked and onSaveClicked, effects and filters arrive here only as counts, so
     * an implementation of this event sees no item names or order. exitMethod reuses the analytics
     * ClickBackButtonEvent type rather than an enum from this interface.
     */
    void onProjectContinued(List<VideoFileProperties> videos, EntryPoint entryPoint, long duration, boolean hasWatermark, int effectsCount, int filtersCount, boolean hasAdjustment, ShareScreenLocation shareScreenLocation, ClickBackButtonEvent exitMethod);

    /**
     * projectTier and saveMode accept the constants that EffectTier and SaveMode re-export.
     * savedStart and savedEnd are plain longs, and the signature enforces no ordering between
     * them.
     */
    void onEffectSaved(String savedEffectId, String effectTitle, String savedCollection, long savedStart, long savedEnd, ProjectTier projectTier, TriggerMode saveMode, boolean premium, ShareTarget savedShareTarget, boolean savedPreset);

    void onPlayheadMoved(long currentPosition);
    void onP2mFps(int p2mFps);
    /**
     * The signature fixes neither the array's length nor the meaning of its entries, so callers
     * and implementations must agree on both.
     */
    void onObjectTapped(int[] boxCoordinates, boolean removed);
    /**
     * This is the only callback that takes presets as their own list; onVideoSaved reports presets
     * just as a boolean.
     */
    void onProjectSaved(List<VideoFileProperties> videoFiles, List<? extends ProjectItem> effects, List<? extends ProjectItem> filters, List<? extends ProjectItem> presets, long projectDuration, boolean projectAdjusted, boolean projectWatermark, boolean projectSoundEdited, EntryPoint entryPoint);
    void onEraserUsed(long eraseStartUs, long eraseEndUs);
    /**
     * Because the parameter is an EditorTab, the reported tab reads as either timeline or
     * instruments through getValue.
     */
    void onTrimPressed(EditorTab currentTopTab);
    void onSodFps(int frameRate);
    void onVideoNotSaved();
    /**
     * Receives one of the two PlaybackAction values, which read as play or pause.
     */
    void onPlaybackActionChanged(PlaybackAction playbackAction);
    /**
     * uploadedSize is an android.util.Size, an immutable width and height pair; length, fps and
     * file size come as separate primitives.
     */
    void onVideoUploaded(long uploadedLength, Size uploadedSize, int uploadFps, long uploadedFileSize);
    void onEffectPressed(String pressedEffectId, String pressedEffectType, String pressedCollection, boolean proEffect, boolean resourcesDownloaded, ShareTarget pressedShareTarget, boolean presetEffect);
    /**
     * Adjustment entries compare by name and intensity, so a list may hold equal entries more than
     * once; nothing in the signature removes duplicates.
     */
    void trackAdjustments(List<Adjustment> adjustments);
    /**
     * exportSize is a Size holding width and height, whereas exportSizeKb is a separate long; the
     * two are independent arguments.
     */
    void onVideoSaved(String savedProjectId, long savedDurationMs, List<? extends ProjectItem> savedEffectItems, List<? extends ProjectItem> savedFilterItems, boolean watermarkOn, boolean presetsUsed, boolean canvasEdited, Size exportSize, long exportSizeKb);

    void onVideoPaused();
    /**
     * hintType takes one of the three InteractionType values, and isActive is a separate flag
     * rather than part of the enum.
     */
    void onHintShown(InteractionType hintType, boolean isActive);

    /**
     * Carries the same effect details as onEffectSaved plus an fps int and metricsJson. The
     * interface types metricsJson as a plain String, so any parsing is up to the implementation.
     */
    void onEffectApplied(String appliedEffectId, String appliedEffectType, String appliedCollection, long startTime, long endTime, ProjectTier settingType, TriggerMode maskSelection, boolean proApplied, int appliedFps, ShareTarget appliedShareTarget, String metricsJson, boolean presetApplied);
    /**
     * Mirrors onBackClicked's project snapshot without the screen, canvas and trim values and adds
     * flags for pro features and sound edits. Here entryPoint comes first instead of last.
     */
    void onSaveClicked(EntryPoint entryPoint, List<VideoFileProperties> videos, List<? extends ProjectItem> saveEffects, List<? extends ProjectItem> saveFilters, long saveDuration, boolean saveAdjustment, boolean saveProFeatures, boolean saveWatermark, boolean saveSoundEdited);
    /**
     * editEvent is an EditEvent and reads as effect or video_sound_volume_edited; editedEffectType
     * is free text.
     */
    void onUndoPressed(EditEvent editEvent, String editedEffectType);
    void onAdjustPressed();
    void onObjectSelected(int currentTabIndex);
    /**
     * actionScreen and clickButtonEvent come from the analytics event types, not from enums in
     * this interface.
     */
    void onProjectStarted(List<VideoFileProperties> videos, EntryPoint entryPoint, String startedEffectType, ActionScreen actionScreen, ClickButtonEvent clickButtonEvent, boolean startSoundEdited, long durationValue);

    /** The tier and save mode of an effect used in a saved video, as the editor's save names them. */
    final class EffectTier {
        /**
         * Alias of ProjectTier.FREE, whose getValue is modified_free; DEFAULT and PRO have no
         * alias here.
         */
        public static final ProjectTier FREE = ProjectTier.FREE;
    }

    /**
     * Aliases both TriggerMode constants, so SaveMode.MANUAL and TriggerMode.MANUAL are the same
     * object and compare equal with ==.
     */
    final class SaveMode {
        public static final TriggerMode MANUAL = TriggerMode.MANUAL;
        public static final TriggerMode AUTO = TriggerMode.AUTO;
    }

    // ========== Data Classes ==========

    final class VideoFileProperties {
        /**
         * All eleven fields are public and final and are set once by the primary constructor.
         * equals, hashCode, toString and copy each handle them in this declaration order, and the
         * mask bits run 1, 2, 4 up to 0x400 in the same order.
         */
        public final String projectId;
        public final String fileId;
        public final ConversionType mediaType;
        public final long videoLengthSec;
        public final long fileSizeKb;
        public final Size resolution;
        public final TemplateType sampleType;
        public final String sampleId;
        public final MediaSource contentSource;
        public final int fps;
        public final boolean hdr;

        /**
         * Primary constructor: stores each argument as given, with no null or range checks. The
         * mask constructor, the no-argument constructor and copy all end here.
         */
        public VideoFileProperties(String projectId, String fileId, ConversionType mediaType, long videoLengthSec, long fileSizeKb, Size resolution, TemplateType sampleType, String sampleId, MediaSource contentSource, int fps, boolean hdr) {
            this.projectId = projectId;
            this.fileId = fileId;
            this.mediaType = mediaType;
            this.videoLengthSec = videoLengthSec;
            this.fileSizeKb = fileSizeKb;
            this.resolution = resolution;
            this.sampleType = sampleType;
            this.sampleId = sampleId;
            this.contentSource = contentSource;
            this.fps = fps;
            this.hdr = hdr;
        }

        /** Each bit set in mask replaces the matching argument with its default; resolution is null unless its bit is set. */
        public VideoFileProperties(String projectId, String fileId, ConversionType mediaType, long videoLengthSec, long fileSizeKb, Size resolution, TemplateType sampleType, String sampleId, MediaSource contentSource, int fps, boolean hdr, int mask) {
            // Example: mask 0x208 sets bits 8 and 0x200, so videoLengthSec and fps become 0 while
            // fileSizeKb and hdr keep their arguments.
            this(
                (mask & 1) != 0 ? null : projectId,
                (mask & 2) != 0 ? null : fileId,
                (mask & 4) != 0 ? null : mediaType,
                (mask & 8) != 0 ? 0L : videoLengthSec,
                (mask & 0x10) != 0 ? 0L : fileSizeKb,
                (mask & 0x20) != 0 ? new Size(0, 0) : null,
                (mask & 0x40) != 0 ? null : sampleType,
                (mask & 0x80) != 0 ? null : sampleId,
                (mask & 0x100) != 0 ? null : contentSource,
                (mask & 0x200) != 0 ? 0 : fps,
                (mask & 0x400) != 0 ? false : hdr
            );
        }

        /**
         * Mask 2047 is 0x7FF, all eleven bits, so every field takes its default: null references,
         * zero numbers, hdr false and a 0x0 Size. Every argument passed alongside is replaced.
         */
        public VideoFileProperties() { this(null, null, null, 0, 0, null, null, null, null, 0, false, 2047); }

        /** Each bit set in mask keeps the original's value; unset reference fields other than resolution become null. */
        public static VideoFileProperties copy(VideoFileProperties original, String projectId, String fileId, ConversionType mediaType, long videoLengthSec, long fileSizeKb, Size resolution, TemplateType sampleType, String sampleId, MediaSource contentSource, int fps, boolean hdr, int mask) {
            // Example: mask 0x208 keeps the original's videoLengthSec and fps and takes
            // fileSizeKb, resolution and hdr from the arguments. It leaves projectId, fileId,
            // mediaType, sampleType, sampleId and contentSource null.
            String newProjectId = (mask & 1) != 0 ? original.projectId : null;
            String newFileId = (mask & 2) != 0 ? original.fileId : null;
            ConversionType newMediaType = (mask & 4) != 0 ? original.mediaType : null;
            long newVideoLengthSec = (mask & 8) != 0 ? original.videoLengthSec : videoLengthSec;
            long newFileSizeKb = (mask & 0x10) != 0 ? original.fileSizeKb : fileSizeKb;
            Size newResolution = (mask & 0x20) != 0 ? original.resolution : resolution;
            TemplateType newSampleType = (mask & 0x40) != 0 ? original.sampleType : null;
            String newSampleId = (mask & 0x80) != 0 ? original.sampleId : null;
            MediaSource newContentSource = (mask & 0x100) != 0 ? original.contentSource : null;
            int newFps = (mask & 0x200) != 0 ? original.fps : fps;
            boolean newHdr = (mask & 0x400) != 0 ? original.hdr : hdr;
            return new VideoFileProperties(newProjectId, newFileId, newMediaType, newVideoLengthSec, newFileSizeKb, newResolution, newSampleType, newSampleId, newContentSource, newFps, newHdr);
        }

        /**
         * Compares every field: enums by identity, numbers and hdr by value, and strings and
         * resolution through Intrinsics.areEqual, which treats two nulls as equal and otherwise
         * calls equals.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VideoFileProperties)) return false;
            VideoFileProperties other = (VideoFileProperties) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(projectId, other.projectId)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(fileId, other.fileId)) return false;
            if (mediaType != other.mediaType) return false;
            if (videoLengthSec != other.videoLengthSec) return false;
            if (fileSizeKb != other.fileSizeKb) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(resolution, other.resolution)) return false;
            if (sampleType != other.sampleType) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(sampleId, other.sampleId)) return false;
            if (contentSource != other.contentSource) return false;
            if (fps != other.fps) return false;
            return hdr == other.hdr;
        }

        /**
         * Folds the same eleven fields with multiplier 31, so values equal under equals hash
         * alike. A null string or enum adds 0, and hdr adds 1 when true.
         */
        @Override public int hashCode() {
            int result = (projectId == null ? 0 : projectId.hashCode()) * 31;
            result = result + (fileId == null ? 0 : fileId.hashCode());
            result = result * 31 + (mediaType == null ? 0 : mediaType.hashCode());
            result = result * 31 + Long.hashCode(videoLengthSec);
            result = result * 31 + Long.hashCode(fileSizeKb);
            result = result * 31 + resolution.hashCode();
            result = result * 31 + (sampleType == null ? 0 : sampleType.hashCode());
            result = result * 31 + (sampleId == null ? 0 : sampleId.hashCode());
            result = result * 31 + (contentSource == null ? 0 : contentSource.hashCode());
            result = result * 31 + Integer.hashCode(fps);
            return result * 31 + (hdr == false ? 0 : 1);
        }

        @Override
        public String toString() {
            return "VideoFileProperties(projectId=" + projectId + ", fileId=" + fileId + ", mediaType=" + mediaType + ", videoLengthSec=" + videoLengthSec + ", fileSizeKb=" + fileSizeKb + ", resolution=" + resolution + ", sampleType=" + sampleType + ", sampleId=" + sampleId + ", contentSource=" + contentSource + ", fps=" + fps + ", hdr=" + hdr + ')';
        }
    }

    /**
     * An adjustment's name with its float intensity, compared by value; it is the element type of
     * trackAdjustments' list.
     */
    final class Adjustment {
        public final String name;
        public final float intensity;

        public Adjustment(String name, float intensity) {
            this.name = name;
            this.intensity = intensity;
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Adjustment)) return false;
            Adjustment other = (Adjustment) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) return false;
            // Both floats are boxed, so Intrinsics.areEqual uses Float.equals. Under Float.equals
            // two NaN intensities are equal while 0.0f and -0.0f are not, unlike the == operator.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) intensity, (Object) other.intensity)) return false;
            return true;
        }

        @Override public int hashCode() {
            // Float.hashCode agrees with the Float.equals used above, so NaN and signed zero
            // behave the same in equals and hashCode.
            return name.hashCode() * 31 + Float.hashCode(intensity);
        }

        @Override
        public String toString() {
            return "Adjustment(name=" + name + ", intensity=" + intensity + ')';
        }
    }

    // ========== Sealed ProjectItem hierarchy ==========

    @Serializable
    abstract class ProjectItem {
        /**
         * Gives callers ProjectItem.Companion.serializer(), the polymorphic entry point for the
         * whole hierarchy.
         */
        public static final ProjectItemCompanion Companion = new ProjectItemCompanion(null);

        /**
         * PUBLICATION mode lets threads that race on first access each run the provider. Only the
         * first result is stored, and every later read returns that one instance.
         */
        public static final Lazy<KSerializer<Object>> serializerLazy =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ProjectItemSerializerProvider.instance);

        public ProjectItem() {}

        /**
         * Deserialization path: subclasses pass the decoded-field bitmask here, and it is ignored
         * because the base class has no serialized fields of its own.
         */
        public ProjectItem(int seen) {}

        /**
         * Subclasses call super(null); null cannot convert to int, so that call resolves to this
         * marker constructor.
         */
        public ProjectItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        /**
         * Serialized under the name effect with three required elements. The Java field effectId
         * is written as the key effect_id, while name and order keep their names.
         */
        @Serializable
        public static final class EffectItem extends ProjectItem {
            public static final EffectCompanion Companion = new EffectCompanion(null);
            public final String effectId;
            public final String name;
            public final int order;

            /**
             * Constructor for building items in code; it skips the field-presence check that the
             * deserialization constructor makes.
             */
            public EffectItem(String effectId, String name, int order) {
                super(null);
                this.effectId = effectId;
                this.name = name;
                this.order = order;
            }

            /**
             * Deserialization constructor: seen has bit 1 for effect_id, 2 for name and 4 for
             * order, and all three (7) must be present. Example: seen 5 lacks bit 2, so a
             * missing-field exception for name is thrown and no item is built.
             */
            public EffectItem(int seen, String effectId, String name, int order) {
                super(seen);
                if (7 != (seen & 7)) {
                    EffectSerializer stub = EffectSerializer.INSTANCE;
                    kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, EffectSerializer.descriptor);
                    throw null;
                }
                this.effectId = effectId;
                this.name = name;
                this.order = order;
            }

            /**
             * Returns the shared EffectSerializer singleton rather than building one per call.
             */
            public static final class EffectCompanion {
                public EffectCompanion() {}
                public EffectCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
                public final KSerializer<EffectItem> serializer() { return EffectSerializer.INSTANCE; }
            }

            /**
             * Element indices 0, 1 and 2 must agree across the descriptor, childSerializers,
             * deserialize and serialize. Renumbering one place without the others would put values
             * in the wrong fields.
             */
            public static final class EffectSerializer implements GeneratedSerializer {
                public static final EffectSerializer INSTANCE = new EffectSerializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Each addElement with false marks that element as required, which is why the
                    // deserializing constructor demands every bit.
                    PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("effect", INSTANCE, 3);
                    d.addElement("effect_id", false);
                    d.addElement("name", false);
                    d.addElement("order", false);
                    descriptor = d;
                }

                @Override public SerialDescriptor getDescriptor() { return descriptor; }

                /**
                 * Same order as the descriptor: effect_id and name as strings, then order as an
                 * int.
                 */
                @Override public KSerializer<?>[] childSerializers() {
                    StringSerializer str = StringSerializer.INSTANCE;
                    return new KSerializer[]{str, str, IntSerializer.INSTANCE};
                }

                @Override public Object deserialize(Decoder decoder) {
                    SerialDescriptor desc = descriptor;
                    CompositeDecoder dec = decoder.beginStructure(desc);
                    String effectId = null;
                    String name = null;
                    int order = 0;
                    int seen = 0;
                    // When the decoder promises every element in index order, the three fields are
                    // read directly and seen is set to 7 without the index loop.
                    if (dec.decodeSequentially()) {
                        effectId = dec.decodeStringElement(desc, 0);
                        name = dec.decodeStringElement(desc, 1);
                        order = dec.decodeIntElement(desc, 2);
                        seen = 7;
                    } else {
                        boolean cont = true;
                        while (cont) {
                            // Elements may arrive in any order. -1 is CompositeDecoder.DECODE_DONE
                            // and ends the loop, and a field that never appears leaves its bit
                            // clear.
                            int idx = dec.decodeElementIndex(desc);
                            if (idx == -1) {
                                cont = false;
                            } else if (idx == 0 || idx == 1) {
                                // Indices 0 and 1 share a branch; each sets only its own bit and
                                // keeps the bits from earlier elements.
                                int prev = seen;
                                if (idx == 0) {
                                    effectId = dec.decodeStringElement(desc, 0);
                                    seen = prev | 1;
                                } else {
                                    name = dec.decodeStringElement(desc, 1);
                                    seen = prev | 2;
                                }
                            } else if (idx == 2) {
                                order = dec.decodeIntElement(desc, 2);
                                seen |= 4;
                            } else {
                                // Any other index, including the decoder's code for an unknown
                                // key, is rejected.
                                throw new UnknownFieldException(idx);
                            }
                        }
                    }
                    // The structure is closed before the item is built, so the missing-field check
                    // runs after all input for this object has been consumed.
                    dec.endStructure(desc);
                    // Example: input holding only effect_id and order yields seen 1|4 = 5, and the
                    // constructor throws for the missing name.
                    return new EffectItem(seen, effectId, name, order);
                }

                /**
                 * Writes all three elements every time, in index order; no element is optional, so
                 * nothing is skipped.
                 */
                @Override public void serialize(Encoder encoder, Object value) {
                    EffectItem without = (EffectItem) value;
                    SerialDescriptor desc = descriptor;
                    CompositeEncoder enc = encoder.beginStructure(desc);
                    enc.encodeStringElement(desc, 0, without.effectId);
                    enc.encodeStringElement(desc, 1, without.name);
                    enc.encodeIntElement(desc, 2, without.order);
                    enc.endStructure(desc);
                }

                /**
                 * EffectItem has no type parameters, so the shared empty array is returned.
                 */
                @Override public KSerializer<?>[] typeParametersSerializers() { return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }
            }

            /**
             * Equality over effectId, name and order, the same fields that are serialized.
             */
            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof EffectItem)) return false;
                EffectItem other = (EffectItem) o;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(effectId, other.effectId)) return false;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) return false;
                return order == other.order;
            }

            /**
             * Folds effectId, name and order with multiplier 31, consistent with equals.
             */
            @Override public int hashCode() {
                int result = effectId.hashCode() * 31;
                result = result + name.hashCode();
                result = result * 31 + Integer.hashCode(order);
                return result;
            }

            @Override
            public String toString() {
                // Prints Effect rather than EffectItem as the type name.
                return "Effect(effectId=" + effectId + ", name=" + name + ", order=" + order + ')';
            }
        }

        /**
         * Serialized under the name filter with two required elements, name and order; unlike
         * EffectItem it carries no id.
         */
        @Serializable
        public static final class FilterItem extends ProjectItem {
            public static final FilterCompanion Companion = new FilterCompanion(null);
            public final String name;
            public final int order;

            public FilterItem(String name, int order) {
                super(null);
                this.name = name;
                this.order = order;
            }

            /**
             * seen bit 1 is name and bit 2 is order, and both (3) are required. Example: seen 2
             * means only order was read, so name is reported missing.
             */
            public FilterItem(int seen, String name, int order) {
                super(seen);
                if (3 != (seen & 3)) {
                    FilterSerializer stub = FilterSerializer.INSTANCE;
                    kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, FilterSerializer.descriptor);
                    throw null;
                }
                this.name = name;
                this.order = order;
            }

            public static final class FilterCompanion {
                public FilterCompanion() {}
                public FilterCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
                public final KSerializer<FilterItem> serializer() { return FilterSerializer.INSTANCE; }
            }

            public static final class FilterSerializer implements GeneratedSerializer {
                public static final FilterSerializer INSTANCE = new FilterSerializer();
                public static final SerialDescriptor descriptor;

                static {
                    // The descriptor is named filter and has the same shape as preset's. In
                    // polymorphic output only the serial name tells the two apart.
                    PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("filter", INSTANCE, 2);
                    d.addElement("name", false);
                    d.addElement("order", false);
                    descriptor = d;
                }

                @Override public SerialDescriptor getDescriptor() { return descriptor; }

                @Override public KSerializer<?>[] childSerializers() {
                    return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
                }

                /**
                 * Same two-path decode as EffectSerializer, with bits 1 and 2 and a full mask of
                 * 3.
                 */
                @Override public Object deserialize(Decoder decoder) {
                    SerialDescriptor desc = descriptor;
                    CompositeDecoder dec = decoder.beginStructure(desc);
                    String name = null;
                    int order = 0;
                    int seen = 0;
                    if (dec.decodeSequentially()) {
                        name = dec.decodeStringElement(desc, 0);
                        order = dec.decodeIntElement(desc, 1);
                        seen = 3;
                    } else {
                        boolean cont = true;
                        while (cont) {
                            int idx = dec.decodeElementIndex(desc);
                            if (idx == -1) {
                                cont = false;
                            } else if (idx == 0) {
                                name = dec.decodeStringElement(desc, 0);
                                seen |= 1;
                            } else if (idx == 1) {
                                order = dec.decodeIntElement(desc, 1);
                                seen |= 2;
                            } else {
                                throw new UnknownFieldException(idx);
                            }
                        }
                    }
                    dec.endStructure(desc);
                    return new FilterItem(seen, name, order);
                }

                /**
                 * Writes name then order, matching the descriptor indices 0 and 1.
                 */
                @Override public void serialize(Encoder encoder, Object value) {
                    FilterItem without = (FilterItem) value;
                    SerialDescriptor desc = descriptor;
                    CompositeEncoder enc = encoder.beginStructure(desc);
                    enc.encodeStringElement(desc, 0, without.name);
                    enc.encodeIntElement(desc, 1, without.order);
                    enc.endStructure(desc);
                }

                @Override public KSerializer<?>[] typeParametersSerializers() { return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }
            }

            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof FilterItem)) return false;
                FilterItem other = (FilterItem) o;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) return false;
                return order == other.order;
            }

            /**
             * Consistent with equals over name and order.
             */
            @Override public int hashCode() {
                return name.hashCode() * 31 + Integer.hashCode(order);
            }

            @Override
            public String toString() {
                // Prints Filter as the type name.
                return "Filter(name=" + name + ", order=" + order + ')';
            }
        }

        /**
         * Serialized under the name preset. Its fields and decoding match FilterItem, so the
         * serial name is what distinguishes a preset from a filter.
         */
        @Serializable
        public static final class PresetItem extends ProjectItem {
            public static final PresetCompanion Companion = new PresetCompanion(null);
            public final String name;
            public final int order;

            public PresetItem(String name, int order) {
                super(null);
                this.name = name;
                this.order = order;
            }

            /**
             * Requires both bits (3); seen 1 means order was absent and is reported missing.
             */
            public PresetItem(int seen, String name, int order) {
                super(seen);
                if (3 != (seen & 3)) {
                    PresetSerializer stub = PresetSerializer.INSTANCE;
                    kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, PresetSerializer.descriptor);
                    throw null;
                }
                this.name = name;
                this.order = order;
            }

            public static final class PresetCompanion {
                public PresetCompanion() {}
                public PresetCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
                public final KSerializer<PresetItem> serializer() { return PresetSerializer.INSTANCE; }
            }

            public static final class PresetSerializer implements GeneratedSerializer {
                public static final PresetSerializer INSTANCE = new PresetSerializer();
                public static final SerialDescriptor descriptor;

                static {
                    // Descriptor named preset, with required name and order at indices 0 and 1.
                    PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("preset", INSTANCE, 2);
                    d.addElement("name", false);
                    d.addElement("order", false);
                    descriptor = d;
                }

                @Override public SerialDescriptor getDescriptor() { return descriptor; }

                @Override public KSerializer<?>[] childSerializers() {
                    return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
                }

                /**
                 * Reads name and order either sequentially or through the index loop, then hands
                 * the bitmask to the checking constructor.
                 */
                @Override public Object deserialize(Decoder decoder) {
                    SerialDescriptor desc = descriptor;
                    CompositeDecoder dec = decoder.beginStructure(desc);
                    String name = null;
                    int order = 0;
                    int seen = 0;
                    if (dec.decodeSequentially()) {
                        name = dec.decodeStringElement(desc, 0);
                        order = dec.decodeIntElement(desc, 1);
                        seen = 3;
                    } else {
                        boolean cont = true;
                        while (cont) {
                            int idx = dec.decodeElementIndex(desc);
                            if (idx == -1) {
                                cont = false;
                            } else if (idx == 0) {
                                name = dec.decodeStringElement(desc, 0);
                                seen |= 1;
                            } else if (idx == 1) {
                                order = dec.decodeIntElement(desc, 1);
                                seen |= 2;
                            } else {
                                throw new UnknownFieldException(idx);
                            }
                        }
                    }
                    dec.endStructure(desc);
                    return new PresetItem(seen, name, order);
                }

                /**
                 * Always writes both elements in index order.
                 */
                @Override public void serialize(Encoder encoder, Object value) {
                    PresetItem without = (PresetItem) value;
                    SerialDescriptor desc = descriptor;
                    CompositeEncoder enc = encoder.beginStructure(desc);
                    enc.encodeStringElement(desc, 0, without.name);
                    enc.encodeIntElement(desc, 1, without.order);
                    enc.endStructure(desc);
                }

                @Override public KSerializer<?>[] typeParametersSerializers() { return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY; }
            }

            @Override public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PresetItem)) return false;
                PresetItem other = (PresetItem) o;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(name, other.name)) return false;
                return order == other.order;
            }

            @Override public int hashCode() {
                return name.hashCode() * 31 + Integer.hashCode(order);
            }

            @Override
            public String toString() {
                // Prints Preset as the type name.
                return "Preset(name=" + name + ", order=" + order + ')';
            }
        }

        public static final class ProjectItemCompanion {
            public ProjectItemCompanion() {}
            public ProjectItemCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
            /**
             * Reads the lazy sealed serializer, which is built on the first call. The cast goes
             * through the raw KSerializer type because Java rejects a direct cast from
             * KSerializer<Object> to KSerializer<ProjectItem>, so the cast is unchecked.
             */
            public final KSerializer<ProjectItem> serializer() {
                return (KSerializer<ProjectItem>) (KSerializer) serializerLazy.getValue();
            }
        }
    }

    // ========== Enums ==========

    enum ProjectTier implements ValueHolder {
        /**
         * getValue returns these strings, so FREE and PRO read as modified_free and modified_pro,
         * not as their constant names.
         */
        DEFAULT("default"),
        FREE("modified_free"),
        PRO("modified_pro");

        /**
         * The companion has only a marker constructor and no members.
         */
        public static final ProjectTierCompanion Companion = new ProjectTierCompanion(null);
    private final String value;

        ProjectTier(String value) {
            this.value = value;
        }

        @Override public String getValue() {
            return value;
        }

        public static final class ProjectTierCompanion {
            public ProjectTierCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}
        }
    }

    /**
     * getValue yields play or pause.
     */
    enum PlaybackAction implements ValueHolder {
        PLAY("play"),
        PAUSE("pause");

            private final String value;

        PlaybackAction(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * getValue yields timeline or instruments; onTrimPressed takes this type.
     */
    enum EditorTab implements ValueHolder {
        TIMELINE("timeline"),
        INSTRUMENTS("instruments");

            private final String value;

        EditorTab(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * VIDEO_SOUND_VOLUME_EDITED's string equals the event name in trackVolume's doc comment;
     * onUndoPressed takes this type.
     */
    enum EditEvent implements ValueHolder {
        EFFECT("effect"),
        VIDEO_SOUND_VOLUME_EDITED("video_sound_volume_edited");

            private final String value;

        EditEvent(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * Supplies the entryPoint parameters of onBackClicked, onProjectContinued, onProjectSaved,
     * onSaveClicked and onProjectStarted.
     */
    enum EntryPoint implements ValueHolder {
        FEED("feed"),
        START_PRESSED("start_pressed");

            private final String value;

        EntryPoint(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * UNLOCK_EFFECTS maps to unlock effects with a space, while the other values are single words;
     * code that matches on these strings must allow for the space.
     */
    enum ShareTarget implements ValueHolder {
        INSTAGRAM("instagram"),
        TIKTOK("tiktok"),
        UNLOCK_EFFECTS("unlock effects");

            private final String value;

        ShareTarget(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * Backs the SaveMode aliases and the saveMode and maskSelection parameters.
     */
    enum TriggerMode implements ValueHolder {
        AUTO("auto"),
        MANUAL("manual");

            private final String value;

        TriggerMode(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }

    /**
     * Values use underscores, as in hold_eraser; onHintShown takes this type.
     */
    enum InteractionType implements ValueHolder {
        TAP_OBJECT("tap_object"),
        HOLD_EFFECT("hold_effect"),
        HOLD_ERASER("hold_eraser");

            private final String value;

        InteractionType(String value) {
                this.value = value;
            }

        @Override public String getValue() {
                return value;
            }
    }
}
