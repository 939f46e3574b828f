/*
 * Implements UriResolver for effect images: getPreviewUri always returns null, while
 * getDownloadUri builds a URI from a fixed base address, the effect id and the file name
 * mini.webp. The base address first has its leading and trailing slashes removed, and then single
 * slashes are placed between the parts.
 */
package effects.data;

import android.net.Uri;

import logging.Logger;
import logging.LoggerFactory;
import app.storage.ResourceStorage;
import download.UriResolver;
import kotlin.collections.ArraysKt;

import java.util.Objects;

public final class EffectPreviewUrls implements UriResolver {

    public final ResourceStorage storage;

    @Override
    public Uri getPreviewUri(String effectId) {
        return null;
    }

    @Override
    public Uri getDownloadUri(String effectId) {
        // Throws NullPointerException when the instance was built with a null storage, even though
        // nothing else is read from it here.
        Objects.requireNonNull(storage);
        String baseConfigUrl = "https://prod.effects.example/api/v1/";
        // strip '/' from both ends of the base URL
        char[] trimChars = new char[]{'/'};
        // This is a two-phase scan: start moves past leading slashes until it reaches a non-slash,
        // and then end moves back past trailing slashes. For example, with id "glow" the single
        // trailing slash of the base is dropped and the result is the trimmed base followed by
        // /glow/mini.webp. A base made only of slashes would trim to an empty string.
        int start = 0;
        int end = baseConfigUrl.length() - 1;
        boolean startFound = false;
        while (start <= end) {
            boolean match = ArraysKt.contains(trimChars, baseConfigUrl.charAt(!startFound ? start : end));
            if (!startFound) {
                if (!match) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!match) {
                break;
            }
            end--;
        }
        String previewUrl = baseConfigUrl.subSequence(start, end + 1).toString() + "/" + effectId + "/mini.webp";
        return Uri.parse(previewUrl);
    }

    public EffectPreviewUrls(ResourceStorage storage) {
        this.storage = storage;
    }

    public static final Logger logger = LoggerFactory.INSTANCE.getLogger(null);
}
