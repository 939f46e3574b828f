package app.effects.assets;

import android.content.res.AssetManager;
import android.net.Uri;

import app.logger.Logger2;

import download.UriResolver;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class AssetEffectUriResolver implements UriResolver {
   public final AssetManager assets;
   public static final Logger2 logger = Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);

   @Override
   public Uri getDownloadUri(String effectId) {
      boolean hasPreview;
      // Any exception from listing the folder counts as no preview.
      try {
         // Only the directory listing is checked; the file itself is not opened.
         String[] children = this.assets.list("effects_info/" + effectId);
         hasPreview = children != null && ArraysKt.contains(children, "mini.webp");
      } catch (Exception e) {
         hasPreview = false;
      }

      String path = String.format("file:///android_asset/effects_info/%s/mini.webp", Arrays.copyOf(new Object[]{effectId}, 1));
      // A missing file gives Uri.EMPTY here, while getPreviewUri returns null for the same case.
      return hasPreview ? Uri.parse(path) : Uri.EMPTY;
   }

	@Override
	public Uri getPreviewUri(String collectionName) {
		boolean hasResource;
		try {
			String[] children = this.assets.list("collections_resources");
			hasResource = children != null && ArraysKt.contains(children, collectionName + ".webp");
		} catch (Exception e) {
			hasResource = false;
		}

		if (!hasResource) {
			return null;
		}
		return Uri.parse(String.format("file:///android_asset/collections_resources/%s.webp",
				Arrays.copyOf(new Object[]{collectionName}, 1)));
	}

	public AssetEffectUriResolver(AssetManager assets) {
      this.assets = assets;
   }

}
