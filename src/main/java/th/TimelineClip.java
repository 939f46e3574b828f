/*
 * Describes one stretch of a media file placed on the editing timeline, together with the effect
 * applied to it, and carries it through Android parcels. A clip pairs an id, a MediaClip (file
 * path, local time range and global playback offset) and an AppliedEffectInfo. That effect is
 * either the NoEffect or EraserEffect singleton, or a ConfiguredEffect with its own config string
 * and enabled flag. writeToParcel and the Parcel constructor must keep the same field order, with
 * an int tag choosing the effect kind. TimelineEditor compares clips through getStartTime and
 * getEndTime when it cuts them around a newly placed clip.
 */
package th;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.ranges.LongRange;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.effects2.EffectId;
import app.effects2.MediaClip;

public final class TimelineClip implements Parcelable {
    
    /**
     * TimelineEditor copies this id unchanged onto every piece when it trims or splits a clip, so
     * several clips on the timeline can share one id.
     */
    public final String clipId;
    public final MediaClip mediaSection;
    public final AppliedEffectInfo appliedEffectInfo;
    
    /**
     * Android finds the unparceling factory through this public static field named CREATOR.
     */
    public static final ClipCreator CREATOR = new ClipCreator();
    
    public final static class ClipCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TimelineClip(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new TimelineClip[size];
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reading them in any other
     * order would shift every later value. A null path, effect id, name or label is replaced by an
     * empty string.
     */
    public TimelineClip(Parcel parcel) {
        String id = parcel.readString();
        String path = parcel.readString();
        if (path == null) {
            path = "";
        }
        // The two longs are the inclusive first and last values of the local range, as
        // writeToParcel wrote them with getFirst and getLast.
        LongRange section = new LongRange(
                parcel.readLong(),
                parcel.readLong()
        );
        // The third long read here is the global playback offset.
        MediaClip mediaSection = new MediaClip(
            path,
            section,
            parcel.readLong()
        );
        AppliedEffectInfo appliedEffectInfo;
        // A tag of -1 selects NoEffect and 0 selects EraserEffect. Any other value means a
        // ConfiguredEffect, whose seven further fields follow in the parcel.
        switch (parcel.readInt()) {
            case -1:
                appliedEffectInfo = AppliedEffectInfo.NoEffect.INSTANCE;
                break;
            case 0:
                appliedEffectInfo = AppliedEffectInfo.EraserEffect.INSTANCE;
                break;
            default:
                String effectId = parcel.readString();
                if (effectId == null) {
                    effectId = "";
                }
                String effectName = parcel.readString();
                if (effectName == null) {
                    effectName = "";
                }
                String effectLabel = parcel.readString();
                if (effectLabel == null) {
                    effectLabel = "";
                }
                String effectDetail = parcel.readString();
                if (effectDetail == null) {
                    effectDetail = null;
                }
                // Both the summary and the config may stay null, because they are passed on
                // unchanged.
                String effectSummary = parcel.readString();
    
                String config = parcel.readString();
                
                // Any byte greater than zero reads as enabled; writeToParcel writes only 1 or 0.
                appliedEffectInfo = new AppliedEffectInfo.ConfiguredEffect(
                        effectId,
                        effectName,
                        effectLabel,
                        effectDetail,
                        effectSummary,
                        config,
                        parcel.readByte() > (byte) 0
                );
                break;
        }
        this.clipId = id;
        this.mediaSection = mediaSection;
        this.appliedEffectInfo = appliedEffectInfo;
    }
    
    public TimelineClip(String clipId, MediaClip mediaSection, AppliedEffectInfo appliedEffectInfo) {
        this.clipId = clipId;
        this.mediaSection = mediaSection;
        this.appliedEffectInfo = appliedEffectInfo;
    }

    /**
     * TimelineEditor.pushClip builds every overlap and trim test on this getter and getEndTime, so
     * changing what either returns changes how clips get cut.
     */
    public final long getStartTime() {
        return mediaSection.getGlobalEndUs();
    }
    
    public final long getEndTime() {
        return mediaSection.getGlobalStartUs();
    }

    /** The applied effect and the clip's times under the names the editor's save reads. */
    public final Effect getEffect() {
        // AppliedEffectInfo already extends Effect, so the stored info is returned as it is, with
        // no conversion.
        return appliedEffectInfo;
    }

    /**
     * The clip's start and end on the timeline in microseconds. getStartTime/getEndTime return
     * them the other way round (the timeline's placement code reads them so), so these read the
     * media section directly.
     */
    public final long startTime() {
        return mediaSection.getGlobalStartUs();
    }

    public final long endTime() {
        return mediaSection.getGlobalEndUs();
    }

    /**
     * An effect on a clip as the editor's save reports it: its name, id and type, and the preset
     * it was placed from ({@link Preset}; the timeline places no preset clips in this generation).
     */
    public static abstract class Effect {
        public abstract String getName();

        public abstract String getId();

        public abstract String getType();

        /**
         * Defaults to null; AppliedEffectInfo and its subclasses do not override it.
         */
        public String getPresetId() {
            return null;
        }

        /** An effect placed from a preset. */
        public static abstract class Preset extends Effect {
        }
    }

    @Override
    public String toString() {
        return StringsKt.trimMargin("{\n" +
                "            id=" + clipId + "\n" +
                "            mediaSection=" + mediaSection + "\n" +
                "            appliedEffectInfo=" + appliedEffectInfo + "\n" +
                "        }", "|");
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order: id, path, local first, local last, offset, tag, then seven effect fields for a
        // configured effect. The Parcel constructor depends on this order.
        out.writeString(clipId);
        out.writeString(mediaSection.filePath);
        out.writeLong(mediaSection.localTimeRange.getFirst());
        out.writeLong(mediaSection.localTimeRange.getLast());
        out.writeLong(mediaSection.globalPlaybackOffsetUs);
        // Compares the info with the two singleton instances; NoEffect and EraserEffect do not
        // override equals, so this is a check of identity. Every other info is tagged 1.
        out.writeInt(
            Intrinsics.areEqual(appliedEffectInfo, AppliedEffectInfo.NoEffect.INSTANCE)
                ? -1
                : Intrinsics.areEqual(appliedEffectInfo, AppliedEffectInfo.EraserEffect.INSTANCE)
                    ? 0
                    : 1   
        );
        // Only a configured effect appends its fields, so a NoEffect or Eraser parcel ends right
        // after the tag.
        if (appliedEffectInfo instanceof AppliedEffectInfo.ConfiguredEffect) {
            out.writeString(appliedEffectInfo.effectId);
            out.writeString(appliedEffectInfo.effectName);
            out.writeString(appliedEffectInfo.effectLabel);
            String effectDetail = appliedEffectInfo.effectDetail;
            // A null detail is written as null, and readString gives it back as null.
            out.writeString(
                effectDetail != null ? effectDetail : null
            );
            out.writeString(appliedEffectInfo.effectSummary);
            out.writeString(
                ((AppliedEffectInfo.ConfiguredEffect) appliedEffectInfo).config
            );
            // The flag goes out as a single byte, 1 or 0, which the reader turns back into a
            // boolean by checking whether it is greater than zero.
            out.writeByte(
               ((AppliedEffectInfo.ConfiguredEffect) appliedEffectInfo).enabled
                       ? (byte) 1
                       : (byte) 0 
            );
        }
    }
    /**
     * Holds the fields common to every applied effect and maps them onto Effect: the name to
     * getName, the id to getId and the label to getType.
     */
    public static abstract class AppliedEffectInfo extends Effect {
        public final String effectId;
        public final String effectName;
        public final String effectLabel;
        public final String effectDetail;
        public final String effectSummary;
        
        public AppliedEffectInfo(
                String effectId,
                String effectName,
                String effectLabel,
                String effectDetail,
                String effectSummary
        ) {
            this.effectId = effectId;
            this.effectName = effectName;
            this.effectLabel = effectLabel;
            this.effectDetail = effectDetail;
            this.effectSummary = effectSummary;
        }

        @Override
        public String getName() {
            return effectName;
        }

        @Override
        public String getId() {
            return effectId;
        }

        @Override
        public String getType() {
            return effectLabel;
        }

        /**
         * No effect applied.
         */
        public static final class NoEffect extends AppliedEffectInfo {

            /**
             * The parcel code recognises this shared instance by identity, so it is the instance
             * to use whenever a clip carries no effect.
             */
            public static final NoEffect INSTANCE = new NoEffect();
            
            public NoEffect() {
                super("","","",null,null);
            }

            @Override
            public String toString() {
                return "None";
            }
        }

        /**
         * The eraser effect is applied.
         */
        public static final class EraserEffect extends AppliedEffectInfo {

            /**
             * The parcel code tags this shared instance with 0 by identity.
             */
            public static final EraserEffect INSTANCE = new EraserEffect();
            
            public EraserEffect() {
                super("Eraser","Eraser","",null,null);
            }

            @Override
            public String toString() {
                return "Eraser";
            }
        }

        /**
         * An applied effect with its configuration.
         */
        public static final class ConfiguredEffect extends AppliedEffectInfo {
            /**
             * A free-form configuration string, which can be null after it is read from a parcel.
             */
            public final String config;
            public final boolean enabled;

            public ConfiguredEffect(
                    String effectId,
                    String effectName,
                    String effectLabel,
                    String effectDetail,
                    String effectSummary,
                    String config,
                    boolean enabled
            ) {
                super(effectId, effectName, effectLabel, effectDetail, effectSummary);
                this.config = config;
                this.enabled = enabled;
            }

            /** The form the effect-start step calls (its last argument is Kotlin's default-arguments marker). */
            public ConfiguredEffect(String effectId, String effectName, String effectLabel, String effectDetail, String effectSummary, String config, boolean enabled, Object marker) {
                // The marker argument is ignored; all seven values are passed on to the main
                // constructor.
                this(effectId, effectName, effectLabel, effectDetail, effectSummary, config, enabled);
            }

            @Override
            public String toString() {
                // The id is formatted through EffectId.describe rather than printed raw.
                return StringsKt.trimMargin("{\n" +
                        "                    id=" + EffectId.describe(effectId) + "\n" +
                        "                    config=" + config + "\n" +
                        "                }", "|");
            }
        }
    }
}
