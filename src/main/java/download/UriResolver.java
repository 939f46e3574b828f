/*
 * Maps an effect id to its preview and download Android Uri.
 */
package download;

import android.net.Uri;

public interface UriResolver {

  Uri getPreviewUri(String effectId);

  Uri getDownloadUri(String effectId);
}
