/*
 * Probes how many H.264 decoders the device can run at once for each source mode and resolution
 * tier, and picks a target tier from the results. createDecoders opens and starts decoders one at
 * a time until it reaches the requested count or hits the first failure. It records the highest
 * count ever reached per (mode, quality) pair in the shared static cachedCapabilities map.
 * canSupport and selectBestQuality run such probes and tear the decoders down afterwards.
 * chooseTargetQuality only reads the cache, so it can only pick a tier after a probe has stored a
 * count for it.
 */
package app.effects;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.logger.Logger2;

import kotlin.comparisons.ComparisonsKt;

import app.effects2.SourceType;

public final class CodecProbe {
    public static final CodecProbe instance;
    /** The same (static-only) instance under the name the validity filter reads. */
    public static final CodecProbe INSTANCE;
    public static final Logger2 logger;
    /** The same logger, under the name the calibration reads. */
    public static final Logger2 log;
    /**
     * Tier that VIDEO mode aims for in chooseTargetQuality; starts as FULL_HD.
     */
    public static VideoQuality fullHdPreferred;
    public static boolean fullHdSupported;
    /**
     * Tier that IMG2VIDEO mode aims for; starts as HDR (1280x720).
     */
    public static VideoQuality preferredQuality;
    public static boolean hdrSupported;
    /**
     * Highest number of decoders ever started together per mode and tier; only createDecoders
     * writes it, and absent keys read as 0.
     */
    public static final Map<CodecProbeKey, Integer> cachedCapabilities;

    /**
     * Returns the mode's preferred tier if the cache shows room for count decoders plus a reserve
     * (6 spare for VIDEO, 4 for IMG2VIDEO); a FULL_HD preference may drop to HDR, which needs no
     * reserve. Example: VIDEO with FULL_HD cached at 10 and count 4 gives 10 - 6 = 4 >= 4, so
     * FULL_HD; with count 5 it returns HDR only if HDR's cached count is at least 5.
     */
    public static final VideoQuality chooseTargetQuality(SourceType mode, int count) {
        VideoQuality quality;
        // margin the cached codec count must keep above the requested count
        int reserved;
        switch(mode) {
            case VIDEO:
                reserved = 6;
                quality = fullHdPreferred;
                break;
            case IMG2VIDEO:
                reserved = 4;
                quality = preferredQuality;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Compares by frame area, so a preferred tier smaller than 1280x720 (HD, SD, INVALID) is
        // rejected at once.
        if (VideoQuality.COMPARATOR.compare(quality, VideoQuality.HDR) < 0) {
            return VideoQuality.INVALID;
        } else if (cachedCodecCount(mode, quality) - reserved >= count) {
            return quality;
        } else if (quality == VideoQuality.FULL_HD && cachedCodecCount(mode, VideoQuality.HDR) >= count) {
            return VideoQuality.HDR;
        } else {
            return VideoQuality.INVALID;
        }
    }

    static {
        instance = null;
        INSTANCE = instance;
        logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
        log = logger;
        preferredQuality = VideoQuality.HDR;
        fullHdPreferred = VideoQuality.FULL_HD;
        cachedCapabilities = new LinkedHashMap();
    }

    /**
     * A pair that was never probed counts as zero decoders.
     */
    public static final int cachedCodecCount(SourceType mode, VideoQuality quality) {
        Integer count = (Integer)cachedCapabilities.get(new CodecProbeKey(mode, quality));
        return count != null ? count : 0;
    }

    /**
     * Returns the decoders still running, so the caller must stop and release each one. It stops
     * at the first exception, so the list may be shorter than count; after each success the cache
     * entry is raised to the list's current size.
     */
    public static final List createDecoders(SourceType mode, VideoQuality quality, int count) {
        List codecs = (List)(new ArrayList());
        CodecProbeKey key = new CodecProbeKey(mode, quality);
        int created = 0;

        MediaCodec codec = null;
        while(created < count) {
            try {
                // Each attempt asks for an H.264 stream at the tier's full dimensions, 30 fps and
                // the tier's default bitrate, e.g. FULL_HD gives 1920x1080 at 8000000.
                MediaFormat format = MediaFormat.createVideoFormat("video/avc", quality.getLongDimension(), quality.getShortDimension());
                format.setInteger("color-format", 2135033992);
                format.setInteger("frame-rate", 30);
                format.setInteger("i-frame-interval", 1);
                format.setInteger("bitrate", quality.getDefaultBitrate());
                codec = MediaCodec.createDecoderByType("video/avc");
                // With no surface, crypto or flags, the decoder is configured only to learn
                // whether it can be allocated and started.
                codec.configure(format, null, null, 0);
                codec.start();
                codecs.add(codec);
                // Runs after add so the merger sees the new size; a later probe that reaches fewer
                // decoders never lowers the stored count.
                cachedCapabilities.compute(key, new MaxCodecCountMerger(codecs));
                ++created;
            } catch (Exception e) {
                // When creation itself threw, codec still holds the previous decoder, which is
                // already listed; only a decoder that never reached the list is released here, and
                // listed ones stay with the caller.
                if (codec != null && !codecs.contains(codec)) {
                    try {
                        codec.release();
                    } catch (Exception releaseError) {
                    }
                }
                break;
            }
        }

        return codecs;
    }

    /**
     * Answers by really opening decoders, then stops and releases all it got, ignoring errors from
     * either call, and reports whether at least count started. The cache update from
     * createDecoders stays as a side effect.
     */
    public static final boolean canSupport(SourceType mode, VideoQuality quality, int count) {
        List codecs = (List)(new ArrayList());

        try {
            codecs = createDecoders(mode, quality, count);
        } catch (Throwable e) {
            Iterator iterator = ((Iterable)codecs).iterator();

            while(iterator.hasNext()) {
                MediaCodec codec = (MediaCodec)iterator.next();

                try {
                    codec.stop();
                } catch (Exception stopError) {
                }

                try {
                    codec.release();
                } catch (Exception releaseError) {
                }
            }

            codecs.clear();
            System.gc();
            throw e;
        }

        // Size is read before the list is cleared; e.g. count 4 with only 3 started returns false.
        int created = ((List)codecs).size();
        Iterator iterator = ((Iterable)codecs).iterator();

        while(iterator.hasNext()) {
            MediaCodec codec = (MediaCodec)iterator.next();

            try {
                codec.stop();
            } catch (Exception stopError) {
            }

            try {
                codec.release();
            } catch (Exception releaseError) {
            }
        }

        codecs.clear();
        System.gc();
        return created >= count;
    }

    /**
     * EnumSet iterates in declaration order, from the largest frame area down, so the first tier
     * canSupport accepts is the largest in the set; each check opens real decoders. fallback comes
     * back when none passes or the set is empty.
     */
    public static final VideoQuality selectBestQuality(SourceType mode, EnumSet<VideoQuality> qualities, VideoQuality fallback, int count) {
        Iterator iterator = ((Iterable)qualities).iterator();

        VideoQuality quality;
        do {
            if (!iterator.hasNext()) {
                return fallback;
            }

            quality = (VideoQuality)iterator.next();
        } while(!canSupport(mode, quality, count));

        return quality;
    }

    /**
     * Resolution tiers from largest to smallest, each with landscape dimensions, a default bitrate
     * and a higher second bitrate; INVALID has -1 in every field.
     */
    public enum VideoQuality {
        Q_4K(3840, 2160, 45000000, 68000000),
        FULL_HD(1920, 1080, 8000000, 12000000),
        HDR(1280, 720, 6000000, 7500000),
        HD(960, 540, 4000000, 5000000),
        SD(720, 480, 2000000, 3000000),
        INVALID(-1, -1, -1, -1);

        public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
        /**
         * Orders tiers by frameArea ascending, not by declaration order.
         */
        public static final Comparator<VideoQuality> COMPARATOR;
        private final int defaultBitrate;
        private final int frameArea;
        private final int highFrameRateBitrate;
        private final int longDimension;
        private final Lazy nextOfHigherQuality$delegate;
        private final Lazy nextOfLowerQuality$delegate;
        private final int shortDimension;

        static {
            Comparator<VideoQuality> comparator = CodecProbe.VideoQuality::compareByFrameArea;
            COMPARATOR = comparator;
        }

        private VideoQuality(int longDimension, int shortDimension, int defaultBitrate, int highFrameRateBitrate) {
            this.longDimension = longDimension;
            this.shortDimension = shortDimension;
            this.defaultBitrate = defaultBitrate;
            this.highFrameRateBitrate = highFrameRateBitrate;
            // e.g. FULL_HD 1920 * 1080 = 2073600; INVALID gets -1 * -1 = 1, still the smallest.
            this.frameArea = longDimension * shortDimension;
            // previous entry in declaration order, or this one at the start
            final class NextHigherQuality extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    VideoQuality[] qualities = VideoQuality.values();
                    VideoQuality current = VideoQuality.this;
                    int index = ArraysKt.indexOf(qualities, current) - 1;
                    return index >= 0 && index <= qualities.length - 1 ? qualities[index] : current;
                }

                public NextHigherQuality() {
                    super(0);
                }
            }
            // lazy defers the lambda to the first getter call, when values() already holds every
            // constant; a lookup run inside this constructor would come before all constants are
            // built.
            this.nextOfHigherQuality$delegate = LazyKt.lazy((Function0)(new NextHigherQuality()));
            // next entry in declaration order, never INVALID
            final class NextLowerQuality extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    VideoQuality[] qualities = VideoQuality.values();
                    VideoQuality current = VideoQuality.this;
                    int index = ArraysKt.indexOf(qualities, current) + 1;
                    VideoQuality next;
                    if (index >= 0 && index <= qualities.length - 1) {
                        next = qualities[index];
                    } else {
                        next = current;
                    }
                    // Example: SD's next entry is INVALID, so SD maps to itself, as does INVALID,
                    // whose index + 1 falls past the end.
                    return next != VideoQuality.INVALID ? next : current;
                }

                public NextLowerQuality() {
                    super(0);
                }
            }
            this.nextOfLowerQuality$delegate = LazyKt.lazy((Function0)(new NextLowerQuality()));
        }

        private static final int compareByFrameArea(VideoQuality first, VideoQuality second) {
            return Integer.compare(first.frameArea, second.frameArea);
        }

        public final int getDefaultBitrate() {
            return this.defaultBitrate;
        }

        public final int getFrameArea() {
            return this.frameArea;
        }

        public final int getHighFrameRateBitrate() {
            return this.highFrameRateBitrate;
        }

        public final int getLongDimension() {
            return this.longDimension;
        }

        public final CodecProbe.VideoQuality getNextOfHigherQuality() {
            return (CodecProbe.VideoQuality)this.nextOfHigherQuality$delegate.getValue();
        }

        public final CodecProbe.VideoQuality getNextOfLowerQuality() {
            return (CodecProbe.VideoQuality)this.nextOfLowerQuality$delegate.getValue();
        }

        public final int getShortDimension() {
            return this.shortDimension;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
            }
        }
    }

    /**
     * Cache key pairing a source mode with a tier; equality and hash use only these two final
     * fields, compared by identity as enum constants.
     */
    public static final class CodecProbeKey {
        public final SourceType mode;
        public final CodecProbe.VideoQuality dimension;

        public CodecProbeKey(SourceType mode, CodecProbe.VideoQuality dimension) {
            this.mode = mode;
            this.dimension = dimension;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CodecProbe.CodecProbeKey)) {
                return false;
            } else if (this.mode != ((CodecProbeKey)other).mode) {
                return false;
            } else {
                return this.dimension == ((CodecProbeKey)other).dimension;
            }
        }

        public int hashCode() {
            return this.mode.hashCode() * 31 + this.dimension.hashCode();
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Key(mode=");
            builder.append(this.mode);
            builder.append(", dimension=");
            builder.append(this.dimension);
            builder.append(')');
            return builder.toString();
        }
    }
}
