package formatting;

import app.controls.ValueHolder;
import app.storage.EditorEvents.VideoFileProperties;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats event values: flags as "yes"/"no" (as the other editor events send them) and the
 * project's files as a JSON array, one object per file.
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static String formatFlag(boolean value) {
        return value ? "yes" : "no";
    }

    public static String formatFiles(List<VideoFileProperties> files) {
        JSONArray array = new JSONArray();
        for (VideoFileProperties file : files) {
            JSONObject item = new JSONObject();
            try {
                item.put("file_id", file.fileId);
                item.put("media_type", valueOf(file.mediaType));
                item.put("duration_s", file.videoLengthSec);
                item.put("file_size_kb", file.fileSizeKb);
                item.put("resolution", file.resolution == null ? null : file.resolution.getWidth() + "x" + file.resolution.getHeight());
                item.put("sample_type", valueOf(file.sampleType));
                item.put("sample_id", file.sampleId);
                item.put("source", valueOf(file.contentSource));
                item.put("fps", file.fps);
                item.put("hdr", formatFlag(file.hdr));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            array.put(item);
        }
        return array.toString();
    }

    /** The files as {@link #formatFiles} gives them, or "" when there are none. */
    public static String getListOrEmptyString(List<VideoFileProperties> files) {
        return files.isEmpty() ? "" : formatFiles(files);
    }

    /** A duration in whole seconds, as the events' duration_s values are sent. */
    public static String formatDuration(long seconds) {
        return String.valueOf(seconds);
    }

    /** The share events' name for {@link #formatFiles}. */
    public static String formatList(List<VideoFileProperties> files) {
        return formatFiles(files);
    }

    /** The share events' name for {@link #formatFlag}. */
    public static String formatValue(boolean value) {
        return formatFlag(value);
    }

    private static String valueOf(ValueHolder holder) {
        return holder == null ? null : holder.getValue();
    }
}
