/*
 * Runs a touch magnifier: every touch event goes to the brush preview view and the gesture helper,
 * and on each move the area under the finger is captured into one shared bitmap and shown in the
 * image view. From API 26 the capture is a PixelCopy of the window, and its result arrives on a
 * main-looper handler through PixelCopyCallback and ImageUpdater; older versions draw the
 * container straight into the bitmap. The bitmap is made lazily at the image view's size, so that
 * view must be laid out before the first move.
 */
package app.magnifier;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import locale.LocaleUtils;

import app.editor.widget.BrushPreviewView;
import app.logger.Logger2;

import com.velbero.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MagnifierController {

   public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
   public final PathTracker gestureHelper;
   public final BrushPreviewView touchView;
   public final ImageView imageView;
   public final ViewGroup container;
   /**
    * Built on the first getBitmap call at the image view's size at that moment, then reused for
    * every capture.
    */
   public final Lazy bitmapHolder;
   /**
    * Main-looper handler, so PixelCopy results and the image update arrive on the UI thread.
    */
   public final Lazy handlerHolder;
   public final List<MotionEvent> pendingEvents;
   public MagnifierMode touchMode;
   public final ZoomController zoomController;

   public MagnifierController(StopFrameEditorView editorView, PathTracker gestureHelper, BrushPreviewView touchView, ImageView imageView, ViewGroup container) {
      this.gestureHelper = gestureHelper;
      this.touchView = touchView;
      this.imageView = imageView;
      this.container = container;
      final class BitmapFactory2 extends Lambda implements Function0 {

          public BitmapFactory2() {
              super(0);
          }

          @Override
          public Object invoke() {
              return Bitmap.createBitmap(MagnifierController.this.imageView.getWidth(),
                      MagnifierController.this.imageView.getHeight(), Bitmap.Config.ARGB_8888);
          }
      }
      bitmapHolder = LazyKt.lazy(new BitmapFactory2());
      handlerHolder = LazyKt.lazy(MainHandlerFactory.INSTANCE);
      pendingEvents = new ArrayList<>();
      touchMode = MagnifierMode.UNDEFINED;
      zoomController = new ZoomController(editorView);
   }

   // Centres a magnifier-sized rect on the point and shifts it back inside the view's window bounds.
   public final Rect computeOffsetRect(View view, PointF point) {
      int[] location = new int[2];
      view.getLocationInWindow(location);
      // Example: a view at window (0,0) sized 1000x800, a 200x200 magnifier and point (50,400)
      // give rect (-50,300,150,500); leftShift is 50 and the other shifts are 0, so the result is
      // (0,300,200,500). Integer halving drops a pixel for odd sizes.
      int left = location[0] + (int) point.x - imageView.getWidth() / 2;
      int top = location[1] + (int) point.y - imageView.getHeight() / 2;
      int right = location[0] + (int) point.x + imageView.getWidth() / 2;
      int bottom = location[1] + (int) point.y + imageView.getHeight() / 2;
      Rect rect = new Rect(left, top, right, bottom);
      Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
      // Each shift is the distance that pulls that edge back inside, or 0 when the edge already
      // fits.
      int leftShift;
      if (bounds.left - rect.left < 0) {
         leftShift = 0;
      } else {
         leftShift = bounds.left - rect.left;
      }

      int rightShift;
      if (bounds.right - rect.right > 0) {
         rightShift = 0;
      } else {
         rightShift = bounds.right - rect.right;
      }

      int topShift;
      if (bounds.top - rect.top < 0) {
         topShift = 0;
      } else {
         topShift = bounds.top - rect.top;
      }

      int bottomShift;
      if (bounds.bottom - rect.bottom > 0) {
         bottomShift = 0;
      } else {
         bottomShift = bounds.bottom - rect.bottom;
      }

      // Left wins over right, and top over bottom, when both are non-zero, which happens only if
      // the rect is larger than the view on that axis.
      int dx = leftShift;
      if (leftShift == 0) {
         dx = rightShift;
      }

      int dy = topShift;
      if (topShift == 0) {
         dy = bottomShift;
      }

      rect.left += dx;
      rect.right += dx;
      rect.top += dy;
      rect.bottom += dy;
      return rect;
   }

   /**
    * Unwraps ContextWrapper base contexts recursively until an Activity is found; returns null for
    * a null context or for a non-Activity that is not a wrapper.
    */
   public final Activity findActivity(Context context) {
      if (context == null) {
         return null;
      } else if (context instanceof Activity) {
         return (Activity) context;
      } else {
         return context instanceof ContextWrapper ? findActivity(((ContextWrapper) context).getBaseContext()) : null;
      }
   }

   public final Bitmap getBitmap() {
      return (Bitmap) bitmapHolder.getValue();
   }

   public final void handleTouch(MotionEvent event) {
      // The preview view is enabled before it sees ACTION_DOWN and disabled only after it has seen
      // ACTION_UP or ACTION_CANCEL, so it receives the whole gesture.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         touchView.setEnabled(true);
      }

      touchView.onTouchEvent(event);
      gestureHelper.handleTouch(event);
      if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
         touchView.setEnabled(false);
      }

      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // Layout changes, such as the gravity swap below, animate only while a finger is down.
            container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            imageView.setVisibility(View.VISIBLE);
            return;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            container.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGING);
            imageView.setVisibility(View.INVISIBLE);
            return;
         case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            float y = event.getY();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            Rect imageRect = new Rect(layoutParams.leftMargin, layoutParams.topMargin,
                    imageView.getWidth() + layoutParams.leftMargin, imageView.getHeight() + layoutParams.topMargin);
            // The negative inset grows the hit area by grid_4 on every side, so the magnifier
            // moves aside slightly before the finger reaches it.
            int inset = -imageView.getContext().getResources().getDimensionPixelOffset(R.dimen.grid_4);
            imageRect.inset(inset, inset);
            // Margins are measured from the left, so in right-to-left layouts the rect is shifted
            // by the container width minus the layout width and the right margin.
            if (LocaleUtils.isRtl()) {
               imageRect.offset(container.getWidth() - layoutParams.width - layoutParams.rightMargin, 0);
            }

            // Move the magnifier to the other side when the finger is over it
            int gravity;
            if (imageRect.contains((int) x, (int) y)) {
               gravity = Gravity.END;
            } else {
               gravity = Gravity.START;
            }

            // Layout params are set again only when the side changes, so a plain move does not
            // trigger a layout pass.
            if (gravity != layoutParams.gravity) {
               layoutParams.gravity = gravity;
               imageView.setLayoutParams(layoutParams);
            }

            Activity activity = findActivity(imageView.getContext());
            PointF point = new PointF(x, y);
            ImageUpdater updater = new ImageUpdater(this);
            if (Build.VERSION.SDK_INT >= 26) {
               Window window = activity.getWindow();
               if (window != null) {
                  // If PixelCopy rejects the request with IllegalArgumentException, the updater
                  // receives null and the magnifier keeps its last image.
                  try {
                     PixelCopy.request(window, computeOffsetRect(container, point), getBitmap(), new PixelCopyCallback(updater, this), (Handler) handlerHolder.getValue());
                  } catch (IllegalArgumentException e) {
                     updater.invoke(null);
                  }
               }
            } else {
               Rect source = computeOffsetRect(container, point);
               int[] containerLocation = new int[2];
               container.getLocationInWindow(containerLocation);
               // The rect is in window coordinates; the container draws in its own coordinates.
               source.offset(-containerLocation[0], -containerLocation[1]);
               Bitmap bitmap = getBitmap();
               Canvas canvas = new Canvas(bitmap);
               // Moves drawing so the source rect's top-left corner lands at the bitmap origin.
               canvas.translate((float) (-source.left), (float) (-source.top));
               container.draw(canvas);
               updater.invoke(getBitmap());
            }
      }
   }

   public final void dispatchDrawEvent(MotionEvent event) {
      handleTouch(event);
   }

   /**
    * Passes each queued event to the handler in order and then recycles it, so no event may be
    * kept once the handler returns; the list is emptied at the end.
    */
   public final void replayPendingEvents(Function1<? super MotionEvent, Unit> handler) {
      Iterator<MotionEvent> iterator = pendingEvents.iterator();

      while (iterator.hasNext()) {
         MotionEvent event = iterator.next();
         handler.invoke(event);
         event.recycle();
      }

      pendingEvents.clear();
   }

   public static enum MagnifierMode {
      DRAW,
      ZOOM,
      UNDEFINED;
   }
}
