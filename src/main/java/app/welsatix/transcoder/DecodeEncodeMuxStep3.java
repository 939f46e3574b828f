/*
 * Suspending block that builds and configures a GlVideoRenderer for the transcoder. It takes the
 * chosen filter's string value and maps each filter setting through the transcoder's storage. It
 * then constructs the renderer with the context, transition and mapped settings. Finally it
 * configures the renderer with the captured format and the surface now in the shared reference,
 * and returns it as the block's result, running straight through without suspending.
 */
package app.welsatix.transcoder;

import android.media.MediaFormat;
import android.view.Surface;

import app.effects2.FilterName;
import app.effects2.FilterSetting;

import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import app.render.GlVideoRenderer;
import kotlin.collections.MapsKt;

@DebugMetadata(
  f = "Transcoder.kt",
  l = {},
  m = "invokeSuspend",
  c = "com.velbero.app.welsatix.transcoder.Transcoder$decodeEncodeMux$3")
public final class DecodeEncodeMuxStep3 extends SuspendLambda implements Function2<Object, Object, Object> {


  // Shared reference read only when the block runs, so the surface must be stored in it before
  // then.
  public final Ref.ObjectRef<Surface> $surface;
  public final MediaFormat $format;
  public final Map<String, FilterSetting> $filters;
  public final float $transition;
  public final FilterName $filter;

  public final Transcoder this$0;

  public DecodeEncodeMuxStep3(
    Transcoder $this,
    FilterName $filter,
    float $transition,
    Map<String, FilterSetting> $filters,
    MediaFormat $format,
    Ref.ObjectRef<Surface> $surface,
    Continuation<? super DecodeEncodeMuxStep3> continuation) {
      super(2, (Continuation) continuation);
      this.this$0 = $this;
      this.$filter = $filter;
      this.$transition = $transition;
      this.$filters = $filters;
      this.$format = $format;
      this.$surface = $surface;
    }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the block is resumed with a failure instead of starting normally.
    ResultKt.throwOnFailure($result);
    Transcoder transcoder = this.this$0;
    String filterValue = $filter.getValue();
    // Each filter setting is converted by the transcoder's storage, keeping the keys.
    Map filterValues;
    // Absent settings give a null map rather than an empty one.
    if ($filters != null) {
      // mapCapacity sizes the map for every entry so it never resizes while filling, and
      // LinkedHashMap keeps the settings' iteration order.
      filterValues = new LinkedHashMap<>(MapsKt.mapCapacity($filters.size()));
      for (Map.Entry<String, FilterSetting> entry : $filters.entrySet()) {
        filterValues.put(entry.getKey(), transcoder.storage.map(entry.getValue()));
      }
    } else {
      filterValues = null;
    }
    GlVideoRenderer request = new GlVideoRenderer(
      transcoder.context,
      filterValue,
      $transition,
      filterValues,
      0);
    request.configure($format, $surface.element);
    return request;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Each start builds a fresh instance carrying the same captured values; the scope argument is
    // not kept.
    return (Continuation<Unit>) (Continuation) new DecodeEncodeMuxStep3(
      this.this$0,
      this.$filter,
      this.$transition,
      this.$filters,
      this.$format,
      this.$surface, (Continuation) continuation);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    return ((DecodeEncodeMuxStep3) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }
}
