/*
 * Names an exporter and its string-to-integer labels; saveToGallery takes a Continuation, so it is
 * a suspending call.
 */
package app.deeplink2;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MediaExporter {
    Map<String, Integer> getLabels();
    String getName();
    Object saveToGallery(Context context, Uri videoUri, int interfaceOrientation, boolean optimizeForGallery, Continuation<? super Unit> continuation);
}
