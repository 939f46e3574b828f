/*
 * Checks that AppUtils.buildBundle stores each key–value pair so that the matching typed getter
 * reads it back, keeps a null value as a present key, and throws IllegalArgumentException for a
 * value with no Bundle type.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void bundleKeepsEachValueUnderItsOwnType() {
        Uri uri = Uri.parse("content://media/1");
        Bundle bundle = AppUtils.buildBundle(
                new Pair<>("resultFileUri", uri),
                new Pair<>("video_is_supported_by_device", Boolean.TRUE),
                new Pair<>("ids", new String[]{"a", "b"}),
                new Pair<>("preset_uuid", null));

        assertEquals(uri, bundle.getParcelable("resultFileUri"));
        assertTrue(bundle.getBoolean("video_is_supported_by_device"));
        // A String[] stays a string array rather than one serialized object.
        assertArrayEquals(new String[]{"a", "b"}, bundle.getStringArray("ids"));
        // A null value still creates its key, so containsKey is true while getString returns null.
        assertTrue(bundle.containsKey("preset_uuid"));
        assertNull(bundle.getString("preset_uuid"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void bundleRejectsAValueItCannotStore() {
        // A plain Object matches no type a Bundle can hold, so the call must throw.
        AppUtils.buildBundle(new Pair<>("listener", new Object()));
    }
}
