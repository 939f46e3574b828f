package com.velbero.app.host;

import com.velbero.jni.Effect;
import com.velbero.jni.InteractiveObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test host: stands for the native effects of libvelberoDroid (a renderer, not rebuilt), which
 * Robolectric otherwise turns into no-ops. An effect is a handle with its config; it has no
 * duration of its own (-1: it lasts as long as the clip), and applying it cuts the subject out of
 * the frame: the render frame gets the capture frame's colours with the mask (float values 0..1,
 * scaled to the frame by nearest neighbour) as its alpha, or the inverted mask (1 - value) when the
 * pipeline passes the invert flag. An effect type the test has described
 * with describeSettings (as Robolectric's ShadowMediaCodec is told a codec) reports its settings:
 * the config it gives is that JSON list of SettingConfig, each setting's value taken from the
 * config last set where that config names it.
 */
@Implements(Effect.class)
public class ShadowEffect {
    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, String> configs = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> types = new ConcurrentHashMap<>();
    private static final Map<Integer, String> settings = new ConcurrentHashMap<>();

    /** The settings the native library describes for an effect type (a JSON list of SettingConfig). */
    public static void describeSettings(int effectType, String settingConfigs) {
        settings.put(effectType, settingConfigs);
    }

    @Resetter
    public static void reset() {
        configs.clear();
        types.clear();
        settings.clear();
    }

    @Implementation
    protected static boolean jniIsVulkanAvailable() {
        return false;
    }

    @Implementation
    protected long jniCreateEffect(int effectType) {
        long handle = handles.incrementAndGet();
        configs.put(handle, "{}");
        types.put(handle, effectType);
        return handle;
    }

    @Implementation
    protected String jniGetEffectConfig(long handle) {
        String described = settings.get(types.get(handle));
        if (described == null) {
            return configs.get(handle);
        }
        try {
            JSONArray list = new JSONArray(described);
            JSONObject values = new JSONObject(configs.get(handle));
            for (int i = 0; i < list.length(); i++) {
                JSONObject setting = list.getJSONObject(i);
                if (values.has(setting.getString("name"))) {
                    setting.put("value", values.get(setting.getString("name")));
                }
            }
            return list.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Implementation
    protected boolean jniSetEffectConfig(long handle, String effectConfig, boolean anonymize) {
        return configs.replace(handle, effectConfig) != null;
    }

    @Implementation
    protected InteractiveObject[] jniGetObjectsAt(long handle, int objectType, int x, int y, int radius) {
        return new InteractiveObject[0];
    }

    @Implementation
    protected String jniGetPerf(long handle) {
        return "";
    }

    @Implementation
    protected int jniGetEffectDuration(long handle) {
        return -1;
    }

    @Implementation
    protected void jniDestroyEffect(long handle) {
        configs.remove(handle);
        types.remove(handle);
    }

    @Implementation
    protected boolean jniApplyEffect(long handle, ByteBuffer captureFrameBuffer, ByteBuffer renderFrameBuffer, int frameHeight, int frameWidth, int frameRotation, ByteBuffer maskBuffer, int maskHeight, int maskWidth, boolean invertMask, int keyFrameIndex, double currentTime, int durationMs) {
        if (!configs.containsKey(handle)) {
            return false;
        }
        ByteBuffer mask = maskBuffer.duplicate().order(ByteOrder.nativeOrder());
        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                float value = mask.getFloat(4 * ((y * maskHeight / frameHeight) * maskWidth + x * maskWidth / frameWidth));
                value = invertMask ? 1f - value : value;
                int pixel = 4 * (y * frameWidth + x);
                renderFrameBuffer.putInt(pixel, captureFrameBuffer.getInt(pixel));
                renderFrameBuffer.put(pixel + 3, (byte) Math.round(255 * Math.max(0f, Math.min(1f, value))));
            }
        }
        return true;
    }

    /** The configs of the effects alive now, each as last set. */
    public static Collection<String> configs() {
        return configs.values();
    }
}
