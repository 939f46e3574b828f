/*
 * Coroutine body that loads an image URI into a bitmap through Glide, scales it to the given
 * quality and crops it for alignment. Glide is asked for a bitmap bounded by the long dimension on
 * both sides, with disk caching off, and the call blocks until the load completes. A load failure
 * is logged through MediaUtil's logger and the body returns null. create and invoke both build a
 * fresh instance carrying the same context, URI and quality, as the coroutine machinery needs.
 */
package app.feature.support;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.content.Context;
import android.net.Uri;

import app.effects.CodecProbe;
import app.logger.Logger2;
import app.util.AppUtils;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import kotlin.ResultKt;

public final class LoadImageBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CodecProbe.VideoQuality $quality;
   public final Uri $uri;
   public final Context context;

   public LoadImageBitmapContinuation(Context context, Uri uri, CodecProbe.VideoQuality quality, Continuation continuation) {
      super(2, continuation);
      this.context = context;
      this.$uri = uri;
      this.$quality = quality;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new LoadImageBitmapContinuation(this.context, this.$uri, this.$quality, (Continuation) completion);
   }

	@Override
	public Object invoke(Object scope, Object continuation) {
		return new LoadImageBitmapContinuation(this.context, this.$uri, this.$quality, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
	}

	@Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any loading starts.
      ResultKt.throwOnFailure(result);

      Bitmap bitmap;
      try {
         RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().load(this.$uri);
         int longDimension = this.$quality.getLongDimension();
         // Using the long dimension for both sides bounds the decoded size in either orientation;
         // DiskCacheStrategy.NONE makes every call decode again from the URI.
         RequestBuilder<Bitmap> builder = (RequestBuilder<Bitmap>) ((RequestBuilder<Bitmap>) request.override(longDimension,
                 longDimension)).diskCacheStrategy(DiskCacheStrategy.NONE);
         Objects.requireNonNull(builder);
         FutureTarget<Bitmap> target = builder.submit();
         // get() blocks the calling thread until Glide delivers the bitmap or fails, which lands
         // in the catch below.
         bitmap = (Bitmap) target.get();
      } catch (Exception e) {
         Logger2 mediaLogger = MediaUtil.logger;
         AppUtils.logMessage(mediaLogger, "getImageBitmap(): failed, uri=" + this.$uri);
         AppUtils.logException(mediaLogger, e);
         return null;
      }

      Bitmap scaled = MediaUtil.Companion.scaleToFit(bitmap, this.$quality.getShortDimension(), this.$quality.getLongDimension());
      // A side not divisible by 8 is trimmed to a multiple of 16, split between both edges.
      int top = 0;
      int left;
      int right;
      // A width already divisible by 8 is kept as it is even if it is not a multiple of 16, e.g.
      // 1080.
      if (scaled.getWidth() % 8 != 0) {
         // Example: width 1085 gives aligned 1080; 1080/8 = 135 is odd, so even is 1072, excess
         // 13, left 6 and right 7.
         int aligned = scaled.getWidth() / 8 * 8;
         int even = aligned / 8 % 2 > 0 ? aligned - 8 : aligned;
         int excess = scaled.getWidth() - even;
         left = excess / 2;
         right = excess - left;
      } else {
         left = 0;
         right = 0;
      }

      int bottom;
      // Height follows the same rule; top is set only here and otherwise keeps its initial 0.
      if (scaled.getHeight() % 8 != 0) {
         int aligned = scaled.getHeight() / 8 * 8;
         int even = aligned / 8 % 2 > 0 ? aligned - 8 : aligned;
         int excess = scaled.getHeight() - even;
         top = excess / 2;
         bottom = excess - top;
      } else {
         bottom = 0;
      }

      Rect insets = new Rect(left, top, right, bottom);
      // The null matrix means no further scaling; the final true asks for filtering.
      return Bitmap.createBitmap(scaled, insets.right, insets.top, scaled.getWidth() - (insets.right + insets.left),
              scaled.getHeight() - (insets.top + insets.bottom), null, true);
   }
}
