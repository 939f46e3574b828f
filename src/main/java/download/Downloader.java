/*
 * Declares the contract for downloading effect resources and the immutable value types it
 * exchanges. A caller submits lists of DownloadRequest through enqueue and may raise one request
 * with setPriority. It then reads state in one of two ways: one request at a time with getState,
 * or as a stream of effect id and DownloadResult pairs from observeState. A result is Idle,
 * Queued, Downloading, Completed or Failed, and every kind except Idle carries its request.
 * DownloadProgress describes work in flight and DownloadOutput a transfer that has ended. All
 * value classes compare field by field.
 */
package download;

import effects2.EffectId;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public interface Downloader {

  /**
   * Each emission pairs a DownloadResult with the EffectId it concerns, so one collector can
   * follow several downloads.
   */
  Flow<Pair<EffectId, DownloadResult>> observeState();

  /**
   * This is a plain, non-suspending read of one request's current result, unlike enqueue and
   * setPriority.
   */
  DownloadResult getState(DownloadRequest download);

  /** Same as getState, under the name the command runner calls. */
  default DownloadResult download(DownloadRequest download) {
    return getState(download);
  }

  /**
   * Uses the Kotlin suspend signature: the Object return is either the suspension marker or the
   * result, which is delivered through completion.
   */
  Object enqueue(List<DownloadRequest> requests, Continuation<? super Unit> completion);

  /**
   * Also a suspend function, and it changes the priority of a single request.
   */
  Object setPriority(DownloadRequest request, Priority priority, Continuation<? super Unit> completion);

  /**
   * Identifies one download by id, resource list and preset flag. All three take part in equals
   * and hashCode, so two requests with the same values act as the same map key.
   */
  final class DownloadRequest {

    public DownloadRequest(String id, List<String> resources, boolean isPreset) {
      super();
      this.id = id;
      this.resources = resources;
      this.isPreset = isPreset;
    }

    public final String id;
    public final List<String> resources;
    public final boolean isPreset;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Downloader.DownloadRequest)) return false;
      Downloader.DownloadRequest request = (Downloader.DownloadRequest) o;
      // Intrinsics.areEqual is null-safe and returns true when both sides are null.
      if (!Intrinsics.areEqual(id, request.id)) return false;
      if (!Intrinsics.areEqual(resources, request.resources)) return false;
      if (isPreset != request.isPreset) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Dereferences id and resources, so both must be non-null. isPreset adds 1 or 0 as the last
      // term, so a preset hashes to 31 * (31 * id.hashCode() + resources.hashCode()) + 1.
      int result = id.hashCode();
      result = 31 * result + resources.hashCode();
      result = 31 * result + (isPreset ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      // Prints under the label Request rather than the class name, which matters when searching
      // logs.
      return "Request(id=" + id + ", resources=" + resources + ", isPreset=" + isPreset + ')';
    }
  }

  /**
   * There are only two levels, and setPriority takes one of them for each request.
   */
  enum Priority {
    NORMAL,
    HIGH
  }

  /**
   * Declares no members of its own, so callers tell the kinds apart with instanceof and read the
   * subclass fields.
   */
  abstract class DownloadResult {

    public static final class Idle extends DownloadResult {
      /**
       * Idle does not override equals, so test for it against this shared instance or with
       * instanceof.
       */
      public static final Idle instance = new Idle();
    }

    /**
     * Equality and hash depend on the request alone.
     */
    public static final class Queued extends DownloadResult {
      public Queued(DownloadRequest request) {
        super();
        this.request = request;
      }

      public final DownloadRequest request;

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Downloader.DownloadResult.Queued)) return false;
        Downloader.DownloadResult.Queued queued = (Downloader.DownloadResult.Queued) o;
        if (!Intrinsics.areEqual(request, queued.request)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        int result = request.hashCode();
        return result;
      }

      @Override
      public String toString() {
        return "Queued(request=" + request + ')';
      }
    }

    /**
     * Pairs the request with a DownloadProgress snapshot; both fields count in equals and
     * hashCode.
     */
    public static final class Downloading extends DownloadResult {
      public Downloading(DownloadProgress data, DownloadRequest request) {
        super();
        this.data = data;
        this.request = request;
      }

      public final DownloadProgress data;
      public final DownloadRequest request;

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Downloader.DownloadResult.Downloading)) return false;
        Downloader.DownloadResult.Downloading downloading = (Downloader.DownloadResult.Downloading) o;
        if (!Intrinsics.areEqual(data, downloading.data)) return false;
        if (!Intrinsics.areEqual(request, downloading.request)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        int result = data.hashCode();
        result = 31 * result + request.hashCode();
        return result;
      }

      @Override
      public String toString() {
        return "Downloading(data=" + data + ", request=" + request + ')';
      }
    }

    /**
     * Completed and Failed carry the same DownloadOutput type, so the class, not the data, tells
     * success from failure.
     */
    public static final class Completed extends DownloadResult {
      public Completed(DownloadOutput data, DownloadRequest request) {
        super();
        this.data = data;
        this.request = request;
      }

      public final DownloadOutput data;
      public final DownloadRequest request;

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Downloader.DownloadResult.Completed)) return false;
        Downloader.DownloadResult.Completed completed = (Downloader.DownloadResult.Completed) o;
        if (!Intrinsics.areEqual(data, completed.data)) return false;
        if (!Intrinsics.areEqual(request, completed.request)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        int result = data.hashCode();
        result = 31 * result + request.hashCode();
        return result;
      }

      @Override
      public String toString() {
        return "Completed(data=" + data + ", request=" + request + ')';
      }
    }

    public static final class Failed extends DownloadResult {
      public Failed(DownloadOutput data, DownloadRequest request) {
        super();
        this.data = data;
        this.request = request;
      }

      public final DownloadOutput data;
      public final DownloadRequest request;

      @Override
      public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Downloader.DownloadResult.Failed)) return false;
        Downloader.DownloadResult.Failed failed = (Downloader.DownloadResult.Failed) o;
        if (!Intrinsics.areEqual(data, failed.data)) return false;
        if (!Intrinsics.areEqual(request, failed.request)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        int result = data.hashCode();
        result = 31 * result + request.hashCode();
        return result;
      }

      @Override
      public String toString() {
        return "Failed(data=" + data + ", request=" + request + ')';
      }
    }

  }

  /**
   * Result data of a transfer that has ended, shared by Completed and Failed.
   */
  final class DownloadOutput {

    public DownloadOutput(int responseCode, long fileSizeKb, String fileName, long durationMs, String errorMessage) {
      super();
      this.responseCode = responseCode;
      this.fileSizeKb = fileSizeKb;
      this.fileName = fileName;
      this.durationMs = durationMs;
      this.errorMessage = errorMessage;
    }

    public final int responseCode;
    public final long fileSizeKb;
    public final String fileName;
    public final long durationMs;
    public final String errorMessage;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Downloader.DownloadOutput)) return false;
      Downloader.DownloadOutput that = (Downloader.DownloadOutput) o;
      // Primitive fields compare with != and reference fields with the null-safe
      // Intrinsics.areEqual.
      if (responseCode != that.responseCode) return false;
      if (fileSizeKb != that.fileSizeKb) return false;
      if (!Intrinsics.areEqual(fileName, that.fileName)) return false;
      if (durationMs != that.durationMs) return false;
      if (!Intrinsics.areEqual(errorMessage, that.errorMessage)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // fileName and errorMessage are dereferenced here, so hashing needs both to be non-null.
      int result = Integer.hashCode(responseCode);
      result = 31 * result + Long.hashCode(fileSizeKb);
      result = 31 * result + fileName.hashCode();
      result = 31 * result + Long.hashCode(durationMs);
      result = 31 * result + errorMessage.hashCode();
      return result;
    }

    @Override
    public String toString() {
      // The log label is OutputData, not the class name.
      return "OutputData(responseCode=" + responseCode + ", fileSizeKb=" + fileSizeKb + ", fileName=" + fileName + ", durationMs=" + durationMs + ", errorMessage=" + errorMessage + ')';
    }
  }

  /**
   * A snapshot of a download in flight: size, file name and a float progress value.
   */
  final class DownloadProgress {

    public DownloadProgress(long fileSizeKb, String fileName, float progress) {
      super();
      this.fileSizeKb = fileSizeKb;
      this.fileName = fileName;
      this.progress = progress;
    }

    public final long fileSizeKb;
    public final String fileName;
    public final float progress;
    /**
     * A placeholder with zero size, an empty name and zero progress. Because equals compares
     * fields, any instance holding those values equals EMPTY.
     */
    public static final DownloadProgress EMPTY = new DownloadProgress(0L, "", 0.0F);

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Downloader.DownloadProgress)) return false;
      Downloader.DownloadProgress that = (Downloader.DownloadProgress) o;
      if (fileSizeKb != that.fileSizeKb) return false;
      if (!Intrinsics.areEqual(fileName, that.fileName)) return false;
      // Float.compare instead of == makes NaN equal to itself and keeps 0.0 and -0.0 apart, which
      // matches Float.hashCode.
      if (Float.compare(progress, that.progress) != 0) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = Long.hashCode(fileSizeKb);
      result = 31 * result + fileName.hashCode();
      result = 31 * result + Float.hashCode(progress);
      return result;
    }

    @Override
    public String toString() {
      // The log label is ProgressData, not the class name.
      return "ProgressData(fileSizeKb=" + fileSizeKb + ", fileName=" + fileName + ", progress=" + progress + ')';
    }
  }

}
