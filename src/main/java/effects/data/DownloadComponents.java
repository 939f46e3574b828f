/*
 * Holds process-wide shared objects: a default EffectPreviewUrls built over a new ResourceStorage,
 * and a mutable factory slot that stays null until some code assigns it.
 */
package effects.data;

import app.storage.ResourceStorage;
import download.UriResolver;
import kotlin.jvm.functions.Function0;

public final class DownloadComponents {

    public static final DownloadComponents INSTANCE = new DownloadComponents();
    public static final EffectPreviewUrls defaultUrls = new EffectPreviewUrls(new ResourceStorage());
    public static Function0<? extends UriResolver> downloadManagerFactory;
}
