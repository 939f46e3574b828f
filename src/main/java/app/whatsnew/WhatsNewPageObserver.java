/*
 * On an OpenNextPage action, moves the view's pager to the item's index and shows the first frame
 * of the item's raw video resource as a still in the image view, loaded with Glide. It then opens
 * the same raw resource and prepares the view's ExoPlayer with a progressive media source built
 * from it. Any other action is ignored.
 */
package app.whatsnew;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import app.logger.Logger2;
import app.observers.WhatsNewProvider;
import app.ui.binding3.ActivityBinding;
import app.util.ViewHelper;
import logging.Logger;

import java.util.Objects;

// Carries out the what's-new view model's page actions on its view: the next page, its still frame and its clip.
public final class WhatsNewPageObserver implements Observer<Object> {
    public final Object target;

    public WhatsNewPageObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p) {
                  WhatsNewView whatsNewView = (WhatsNewView) target;
                  WhatsNewAction action = (WhatsNewAction) p;
                  Logger.Companion loggerCompanion = Logger.Companion;
                  int logLevel = Logger2.level;
                  if (action instanceof WhatsNewAction.OpenNextPage) {
                      WhatsNewItemModel item = ((WhatsNewAction.OpenNextPage) action).item;
                      ActivityBinding binding = whatsNewView.binding;
                      binding.pager.setCurrentItem(item.index);
                      binding.image.setVisibility(View.VISIBLE);
                      // TARGET_FRAME 0 asks the video decoder for the frame at time zero, so the
                      // image shows the clip's first frame.
                      RequestOptions defaultRequestOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L);
                      RequestManager with = Glide.with(ViewHelper.getContext(binding));
                      Integer videoRes = item.videoRes;
                      RequestBuilder drawableRequest = with.asDrawable();
                      RequestBuilder loadTransform = drawableRequest.load(videoRes);
                      Context context = ViewHelper.getContext(binding);
                      // The resource signature keys Glide's cached frame to the context's
                      // resources, and the frame-0 options are applied after it.
                      loadTransform.apply(RequestOptions.signatureOf(AndroidResourceSignature.obtain(context))).apply(defaultRequestOptions).into(binding.image);
                      // videoRes is unboxed here, so an item with a null videoRes throws
                      // NullPointerException.
                      int videoResId = item.videoRes;
                      RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(ViewHelper.getContext(whatsNewView.binding));
                      try {
                          // The data source must be opened before getUri below, which reads the
                          // URI of the opened data.
                          rawResourceDataSource.open(new DataSpec(RawResourceDataSource.buildRawResourceUri(videoResId)));
                      } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                          // Rethrown unchecked, as the observer cannot declare it.
                          throw new IllegalStateException(e);
                      }
                      WhatsNewProvider provider = new WhatsNewProvider(rawResourceDataSource, 1);
                      DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                      MediaItem mediaItem = MediaItem.fromUri(rawResourceDataSource.getUri());
                      // A MediaItem made from a URI carries a local configuration; the check fails
                      // fast if the URI was null.
                      Objects.requireNonNull(mediaItem.localConfiguration);
                      ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(provider, extractorsFactory).createMediaSource(mediaItem);
                      ExoPlayer player = whatsNewView.player;
                      // With no player the page still shows the still frame but no clip is played;
                      // with a player the source is only set and prepared, not started.
                      if (player != null) {
                          player.setMediaSource(mediaSource);
                          player.prepare();
                      }
                  }
                  return;
    }
}
