package video;

import app.effects.CodecProbe;

/**
 * The output presets the launch calibration reports: the codec probe's video qualities.
 */
public final class VideoPresets {
    private VideoPresets() {
    }

    public static final class Preset {
        public static final CodecProbe.VideoQuality HD = CodecProbe.VideoQuality.HD;
        public static final CodecProbe.VideoQuality FULL_HD = CodecProbe.VideoQuality.FULL_HD;
        public static final CodecProbe.VideoQuality HDR = CodecProbe.VideoQuality.HDR;
        public static final CodecProbe.VideoQuality INVALID = CodecProbe.VideoQuality.INVALID;

        private Preset() {
        }
    }
}
