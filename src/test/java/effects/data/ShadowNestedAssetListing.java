package effects.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * The host's asset listing names files of sub-folders by their path ("blur/effect.json") where a
 * device names the sub-folder ("blur"); this lists the way a device does.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowNestedAssetListing extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        if (names == null) {
            return null;
        }
        Set<String> children = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            children.add(slash >= 0 ? name.substring(0, slash) : name);
        }
        return children.toArray(new String[0]);
    }
}
