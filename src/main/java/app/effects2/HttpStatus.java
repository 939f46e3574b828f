/*
 * Names HTTP status codes as constants, with UNKNOWN(-1) as the fallback. A static initializer
 * builds a map from each constant's code to the constant, and fromCode looks codes up there.
 */
package app.effects2;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

public enum HttpStatus {
  SUCCESS(200),
  NO_CONTENT(204),
  BAD_REQUEST(400),
  FORBIDDEN(403),
  NOT_FOUND(404),
  TOO_MANY_REQUESTS(429),
  SERVER_ERROR(500),
  UNKNOWN(-1);
  public static final HttpStatus.Companion Companion;
  private static final Map<Integer, HttpStatus> map;
  private final int code;

  static {
    Companion = new HttpStatus.Companion((DefaultConstructorMarker)null);
    HttpStatus[] statuses = values();
    int capacity = MapsKt.mapCapacity(statuses.length);
    // A computed capacity below 16 is raised to 16, so the map always starts with at least 16
    // slots.
    if(capacity < 16) {
      capacity = 16;
    }

    Map<Integer, HttpStatus> statusMap = new LinkedHashMap<>(capacity);
    int len = statuses.length;

    for (int i = 0; i < len; i++) {
      HttpStatus it = statuses[i];
      // Each code here is distinct, so each put adds one entry; if two constants shared a code,
      // the later one would win.
      statusMap.put(it.code, it);
    }

    map = statusMap;
  }

  private HttpStatus(int code) {
    this.code = code;
  }

  public final int getCode() {
    return this.code;
  }

  /** Companion.fromCode, callable on the class as its Kotlin callers do. */
  public static HttpStatus fromCode(int code) {
    return Companion.fromCode(code);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public final HttpStatus fromCode(int code) {
      // The int is boxed for the lookup. For example, 404 gives NOT_FOUND, 302 misses and falls
      // back to UNKNOWN, and -1 finds UNKNOWN's own entry.
      HttpStatus status = (HttpStatus)HttpStatus.map.get(code);
      if(status == null) {
        status = HttpStatus.UNKNOWN;
      }

      return status;
    }
  }
}
