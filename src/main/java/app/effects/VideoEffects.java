/*
 * Manages the editor's files on disk for one app Context. It resolves working paths under the
 * app's files, cache and external-files folders, probes videos into VideoInfo records, and copies
 * effect clips out of the packaged assets. Paths inside the editor folder go through getEditorDir,
 * which creates that folder on demand. saveEffectedFile turns effected_file_part.mp4 into the next
 * effect_N.mp4, writeMaskPngs stores masks as PNGs under masks, and clearEditorFiles empties the
 * editor folder. Probe failures are logged and give null, while copy and mask failures propagate
 * unchecked through rethrow.
 */
package app.effects;

import kotlin.io.CloseableKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;
import android.util.SparseArray;

import kotlin.io.ByteStreamsKt;

import kotlin.text.StringsKt;

import app.mask2.MaskData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;

import app.logger.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import filters.FileFilters;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.track.TrackFinder;

import kotlin.io.FilesKt;


public final class VideoEffects implements storage.FileStore {

    /**
     * Entry point for the bulk asset copy, which needs no VideoEffects instance. Its constructor
     * argument is unused, so null is passed.
     */
    public static final EffectAssetCopier Companion = new EffectAssetCopier(null);

    /**
     * Both probe methods record their failures on this logger through AppUtils.logException.
     */
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /** The same logger under the name the resource installer reads it by. */
    public static final Logger2 log = logger;

    /**
     * OutputDirFactory computes this on first access and later reads reuse the same File; Kotlin's
     * default lazy also guards that first computation with a lock.
     */
    public static final Lazy<File> outputDir = LazyKt.lazy(OutputDirFactory.INSTANCE);

    /**
     * Every path and asset lookup goes through this context; its files dir is the root of the
     * editor, presets and effectsResources folders.
     */
    public final Context context;

    /**
     * Value record for one probed video. equals and hashCode both cover all five fields. id is the
     * only field that can change after construction, so changing it while the record is a key in a
     * hash-based collection makes it unreachable there.
     */
    public static final class VideoInfo {
        public final long durationMs;
        public String id;
        public final Size size;
        /**
         * Track index inside the container as probeOriginalTarget finds it; probeVideoInfo stores
         * -1 instead.
         */
        public final int videoTrack;
        /**
         * Frames per second read from the track format, or 0 when the format has no integer frame
         * rate.
         */
        public final int fps;

        /** A config with an empty id (the gallery's default photo config). */
        public VideoInfo(long durationMs, Size size, int videoTrack, int fps) {
            this(durationMs, size, videoTrack, fps, "", 16);
        }

        /**
         * Any mask with the 16 bit set discards videoId, so both probe methods can pass null and
         * still end with an empty id. A mask of 0 keeps the given id.
         */
        public VideoInfo(long lengthMs, Size size, int trackIndex, int framesPerSecond, String videoId, int defaultsMask) {
            // Bit 16 of the mask gives an empty id.
            videoId = (defaultsMask & 16) != 0 ? "" : videoId;
            this.durationMs = lengthMs;
            this.size = size;
            this.videoTrack = trackIndex;
            this.fps = framesPerSecond;
            this.id = videoId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof VideoInfo)) {
                return false;
            }
            VideoInfo videoInfo = (VideoInfo) obj;
            if (this.durationMs != videoInfo.durationMs || !Intrinsics.areEqual(this.size, videoInfo.size) || this.videoTrack != videoInfo.videoTrack || this.fps != videoInfo.fps || !Intrinsics.areEqual(this.id, videoInfo.id)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Chains the fields with multiplier 31. With h the duration's hash: a = (size hash +
            // h*31)*31, b = (videoTrack + a)*31, c = (fps + b)*31, and the result is id's hash +
            // c. Int overflow simply wraps.
            return this.id.hashCode() + HashUtil.hashCombine(this.fps, HashUtil.hashCombine(this.videoTrack, (this.size.hashCode() + (Long.hashCode(this.durationMs) * 31)) * 31, 31), 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("VideoInfo(durationMs=");
            builder.append(this.durationMs);
            builder.append(", size=");
            builder.append(this.size);
            builder.append(", videoTrack=");
            builder.append(this.videoTrack);
            builder.append(", fps=");
            builder.append(this.fps);
            builder.append(", id=");
            return builder.append(this.id).append(')').toString();
        }
    }

    public VideoEffects(Context context) {
        this.context = context;
        // comparingInt orders file names by the int that ConfigIntParser derives from each name.
        // saveEffectedFile takes the first name in this order.
        this.nameComparator = Comparator.comparingInt(new ConfigIntParser(this));
    }

    public final Comparator<String> nameComparator;

    public final File getOriginalTargetFile() {
        // Going through getEditorDir creates the editor folder if needed, so this file's parent
        // exists. The same holds for the other editor paths below.
        return new File(getEditorDir(), "original_target.mp4");
    }

    public final File getSampleVideosDir() {
        File externalFilesDir = this.context.getExternalFilesDir("sample_videos");
        // getExternalFilesDir returns null when shared storage is not available, and the folder
        // then falls back to internal files storage.
        return externalFilesDir == null ? new File(this.context.getFilesDir(), "sample_videos") : externalFilesDir;
    }

    public final File getOriginalAudioFile() {
        return new File(getEditorDir(), "original_audio.mp4");
    }

    public final File getEditorDir() {
        // Each call checks for the folder and makes it. A single mkdir is enough because the app's
        // files dir itself already exists.
        File file = new File(this.context.getFilesDir(), "editor");
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public final File getFiltersPreviewsDir() {
        return new File(getEditorDir(), "filtersPreviews");
    }

    public final File getPresetsDir() {
        // Unlike the editor paths, this method and the two below only resolve a path; nothing here
        // creates the folders.
        return new File(this.context.getFilesDir(), "presets");
    }

    public final File getPresetsTempDir() {
        return new File(this.context.getCacheDir(), "presets/temp");
    }

    public final File getEffectsResourcesDir() {
        return new File(this.context.getFilesDir(), "effectsResources");
    }


    /**
     * Reads duration and frame size with MediaMetadataRetriever, then the video track index and
     * frame rate with MediaExtractor, both from the file's absolute path. Any Exception from
     * either step is logged and null is returned.
     */
    public final VideoInfo probeOriginalTarget(File target) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            long durationMs;
            int width;
            int height;
            try {
                mediaMetadataRetriever.setDataSource(target.getAbsolutePath());
                // A missing metadata value comes back as null, and parseLong or parseInt then
                // throws NumberFormatException, which ends in the null result.
                durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
            } finally {
                // Release sits in finally so the native retriever is freed even when a read
                // throws. The extractor below is released the same way.
                mediaMetadataRetriever.release();
            }

            MediaExtractor mediaExtractor = new MediaExtractor();
            int findTrack;
            int intValue;
            try {
                mediaExtractor.setDataSource(target.getAbsolutePath());
                // This is the index of the track that TrackFinder picks for the "video/" prefix;
                // it is kept as videoTrack.
                findTrack = TrackFinder.findTrack(mediaExtractor, "video/");
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(findTrack);
                Object frameRate;
                try {
                    // getInteger throws when the key is absent or not stored as an integer. The
                    // catch wraps that error in a Result failure instead of aborting the probe.
                    frameRate = trackFormat.getInteger("frame-rate");
                } catch (Throwable error) {
                    frameRate = ResultKt.createFailure(error);
                }
                // A failure becomes 0, so fps 0 means the rate could not be read. A stored integer
                // such as 30 passes through as 30.
                intValue = ((Number) (frameRate instanceof Result.Failure ? 0 : frameRate)).intValue();
            } finally {
                mediaExtractor.release();
            }

            // Passing a null id with mask 16 yields an empty id.
            return new VideoInfo(durationMs, new Size(width, height), findTrack, intValue, null, 16);
        } catch (Exception e) {
            Logger2 currentLogger = logger;
            Objects.requireNonNull(currentLogger);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            AppUtils.logException(currentLogger, e);
            return null;
        }
    }

    public final VideoEffects.VideoInfo probeVideoInfo(Uri videoUri) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            long durationMs;
            int width;
            int height;
            try {
                // The reads match probeOriginalTarget, but the Uri is resolved through the
                // Context, so content Uris work as well as file paths.
                mediaMetadataRetriever.setDataSource(this.context, videoUri);
                durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
            } finally {
                mediaMetadataRetriever.release();
            }

            MediaExtractor mediaExtractor = new MediaExtractor();
            int intValue;
            try {
                mediaExtractor.setDataSource(this.context, videoUri, null);
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(TrackFinder.findTrack(mediaExtractor, "video/"));
                Object frameRate;
                try {
                    frameRate = trackFormat.getInteger("frame-rate");
                } catch (Throwable error) {
                    frameRate = ResultKt.createFailure(error);
                }
                intValue = ((Number) (frameRate instanceof Result.Failure ? 0 : frameRate)).intValue();
            } finally {
                mediaExtractor.release();
            }

            // The track index is not kept here: -1 marks it as unknown, and the id again comes out
            // empty.
            return new VideoEffects.VideoInfo(durationMs, new Size(width, height), -1, intValue, null, 16);
        } catch (Exception e) {
            Logger2 currentLogger = logger;
            Objects.requireNonNull(currentLogger);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            AppUtils.logException(currentLogger, e);
            return null;
        }
    }

    public final File getEffectedFile() {
        return new File(getEditorDir(), "effected_file_part.mp4");
    }

    public final File getMasksDir() {
        return new File(getEditorDir(), "masks");
    }

    /**
     * Renames effected_file_part.mp4 to effect_(N+1).mp4 and returns the new absolute path. N is
     * the number in the first editor file name in nameComparator order. The result is null when
     * the part file is missing or the rename fails.
     */
    public final String saveEffectedFile() {
        if (!getEffectedFile().exists()) {
            return null;
        }
        // list returns null if the folder cannot be read. That case, an empty listing, or a name
        // without a number all give N = 0 and therefore effect_1.mp4.
        String[] list = getEditorDir().list(FileFilters.FILTER);
        List<String> sortedList = null;
        if (list != null) {
            sortedList = ArraysKt.sortedWith(list, this.nameComparator);
        }
        String extractEffectName = (sortedList == null || sortedList.isEmpty()) ? null : extractEffectName((String) CollectionsKt.first(sortedList));
        if (extractEffectName == null) {
            extractEffectName = "";
        }
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        Integer parsedIndex = StringsKt.toIntOrNull(extractEffectName);
        // For example, a first sorted name of effect_3.mp4 gives "3", then 3, so the target
        // becomes effect_4.mp4.
        int intValue = parsedIndex == null ? 0 : parsedIndex.intValue();
        StringBuilder builder = new StringBuilder("effect_");
        builder.append(intValue + 1);
        builder.append(".mp4");
        File file = new File(getEditorDir(), builder.toString());

        File effectedFile = new File(getEffectedFile().getAbsolutePath());
        // The path is returned only if the file still exists and renameTo succeeds; otherwise the
        // result is null and the part file keeps its name.
        return (effectedFile.exists() && effectedFile.renameTo(new File(file.getAbsolutePath()))) ? file.getAbsolutePath() : null;
    }

    /**
     * Both checks only test whether the text appears somewhere, while the cut assumes the name
     * starts with "effect_" and ends with ".mp4". It drops 7 characters at the front and 4 at the
     * end, so "effect_12.mp4" yields "12".
     */
    public final String extractEffectName(String filePath) {
        if (!StringsKt.contains(filePath, "effect_", false)) {
            return null;
        }
        if (!StringsKt.contains(filePath, ".mp4", false)) {
            return null;
        }
        return filePath.substring(7, filePath.length() - 4);
    }

    /** The editor's working files are its cache: cleared when the editor closes. */
    public final void clearCache() {
        clearEditorFiles();
    }

    /**
     * Deletes every entry directly inside the editor folder and recurses into sub-folders such as
     * masks and filtersPreviews. A sub-folder named effectsResources is left alone. A null
     * listing, from a folder that cannot be read, deletes nothing.
     */
    public final void clearEditorFiles() {
        File[] listFiles = getEditorDir().listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (!(file.isDirectory() && Intrinsics.areEqual(file.getName(), "effectsResources"))) {
                    if (file.isDirectory()) {
                        FilesKt.deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Writes each mask in the array as masks/<directoryName>/<key>.png. Alpha comes from the
     * mask's float values and the colour channels are zero. The array needs at least one entry,
     * and every mask is drawn at the first mask's size.
     */
    public final void writeMaskPngs(String directoryName, SparseArray<MaskData> sparseArray) {
        try {
            Objects.requireNonNull(logger);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            if (!getMasksDir().exists()) {
                getMasksDir().mkdirs();
            }
            File maskDir = new File(getMasksDir(), directoryName);
            if (!maskDir.exists()) {
                maskDir.mkdirs();
            }
            Size size = sparseArray.valueAt(0).mask.size;
            // One bitmap is reused for every mask and recycled at the end; each mask overwrites
            // all of its pixels, so nothing carries over from the previous one.
            Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            int i = 0;
            while (i < sparseArray.size()) {
                int next = i + 1;
                int keyAt = sparseArray.keyAt(i);
                File maskFile = new File(maskDir, keyAt + ".png");
                MaskData maskData = sparseArray.get(keyAt);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Reading starts at position 0 with relative getFloat calls, one float per pixel
                // in row order. The buffer must therefore hold at least width*height floats, or a
                // BufferUnderflowException ends the method.
                ByteBuffer buffer = maskData.mask.buffer;
                ((Buffer) buffer).rewind();
                ((Buffer) buffer).rewind();
                int height = bitmap.getHeight();
                for (int y = 0; y < height; y++) {
                    int width = bitmap.getWidth();
                    // For example, 0.5 gives (int)127.5 = 127, shifted to 0x7F000000, a black
                    // pixel at half opacity; 1.0 gives fully opaque black.
                    for (int x = 0; x < width; x++) {
                        // Each mask value becomes the pixel's alpha.
                        bitmap.setPixel(x, y, ((int) (buffer.getFloat() * 255)) << 24);
                    }
                }
                ((Buffer) buffer).rewind();
                // PNG is lossless, so the quality value 100 has no effect. The image is encoded in
                // memory first and then written in one call.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                FileOutputStream fileOutputStream = new FileOutputStream(maskFile);
                try {
                    // closeFinally closes the stream on both paths. On failure, a close error is
                    // attached as suppressed to the original one, which is rethrown.
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                } catch (Throwable throwable) {
                    try {
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(fileOutputStream, throwable);
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
                i = next;
            }
            // The rewind above leaves each buffer back at position 0 for other readers, and
            // recycle frees the shared bitmap's pixel memory once all masks are written.
            bitmap.recycle();

            Objects.requireNonNull(logger);
            Logger2.Companion companionAfter = Logger2.companion;
            int levelAfter = Logger2.level;
        } catch (Throwable thrown) {
            // Any throwable, checked ones such as IOException included, leaves unchanged through
            // rethrow even though the method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Copies the packaged effect clips whose names start with effectName into
     * files/effectsResources. When useMemoryLimited is set it copies only the _mem_lim_720.mp4
     * variants, and otherwise only the other files.
     */
    public final void copyEffectResources(String effectName, boolean useMemoryLimited) {
        try {
            File resourcesDir = new File(this.context.getFilesDir(), "effectsResources");
            if (!resourcesDir.exists()) {
                resourcesDir.mkdir();
            }
            // list returns the names directly inside the packaged effects folder; a null listing
            // ends the copy with nothing written.
            String[] assetNames = this.context.getAssets().list("effects");
            if (assetNames == null) {
                return;
            }
            ArrayList matchingAssets = new ArrayList();

            for (String name : assetNames) {
                // The prefix test is case-sensitive and matches more than exact names, so
                // effectName "glow" also picks "glow2.mp4".
                if (StringsKt.startsWith(name, effectName, false)) {
                    matchingAssets.add(name);
                }
            }
            ArrayList selectedAssets = new ArrayList();

            for (Object asset : matchingAssets) {
                String assetName = (String) asset;

                // Memory-limited variants when asked for, the regular assets otherwise.
                boolean matchesCriteria = StringsKt.endsWith(assetName, "_mem_lim_720.mp4", false);
                if (!useMemoryLimited) matchesCriteria = !matchesCriteria;

                if (matchesCriteria) {
                    selectedAssets.add(asset);
                }
            }

            for (String effectAsset : (ArrayList<String>) selectedAssets) {
                InputStream inputStream = this.context.getAssets().open("effects/" + effectAsset);
                Throwable th = null;
                try {
                    // Stripping the suffix saves a memory-limited variant under the regular name,
                    // so glow_mem_lim_720.mp4 becomes glow.mp4 and readers find one name either
                    // way. An existing file with that name is overwritten.
                    File targetFile = new File(resourcesDir, StringsKt.replace(effectAsset, "_mem_lim_720.mp4", ".mp4", false));
                    FileOutputStream outputStream = new FileOutputStream(targetFile);
                    try {
                        // Copies the asset in 1024-byte chunks until its stream ends.
                        ByteStreamsKt.copyTo(inputStream, outputStream, 1024);
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(outputStream, throwable);
                        }
                    }
                    CloseableKt.closeFinally(outputStream, null);
                } catch (Throwable error) {
                    // The input stream follows the same rule: it is closed with any failure
                    // attached, and that failure is rethrown. On success the output is closed
                    // first, then the input.
                    th = error;
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(inputStream, th);
                    }
                }
                CloseableKt.closeFinally(inputStream, th);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the compiler asks for no throws
        // clause, and the erased cast leaves the original throwable intact. The method never
        // returns; the RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * A bulk copy helper reached through VideoEffects.Companion; it holds no state.
     */
    public static final class EffectAssetCopier {
        public EffectAssetCopier(DefaultConstructorMarker coroutineUtilsKt) {
        }

        /**
         * Copies each asset under effects into destDir under its own name. Names listed in
         * skippedAssets are left out (exact match; null skips none), and so are the
         * _mem_lim_720.mp4 variants. destDir must already exist because FileOutputStream does not
         * create folders, and existing files are overwritten.
         */
        public final void copyEffectAssets(Context context, String[] skippedAssets, File destDir) throws IOException {
            try {
                String[] list = context.getAssets().list("effects");
                if (list == null) {
                    return;
                }
                for (String assetName : list) {
                    boolean skip = skippedAssets != null && ArraysKt.contains(skippedAssets, assetName);
                    if (!skip && !StringsKt.endsWith(assetName, "_mem_lim_720.mp4", false)) {
                        InputStream inputStream = context.getAssets().open("effects/" + assetName);
                        Throwable th = null;
                        try {
                            FileOutputStream outputStream = new FileOutputStream(new File(destDir, assetName));
                            try {
                                ByteStreamsKt.copyTo(inputStream, outputStream, 1024);
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    CloseableKt.closeFinally(outputStream, throwable);
                                }
                            }
                            CloseableKt.closeFinally(outputStream, null);
                        } catch (Throwable error) {
                            th = error;
                            try {
                                throw error;
                            } finally {
                                CloseableKt.closeFinally(inputStream, th);
                            }
                        }
                        CloseableKt.closeFinally(inputStream, th);
                    }
                }
            } catch (Throwable thrown) {
                // As in the outer class, any throwable, checked ones included, propagates
                // unchanged through the local rethrow.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
