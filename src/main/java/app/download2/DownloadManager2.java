/*
 * Declares a suspending download service: requests are queued one at a time with a priority or as
 * a batch, and progress is observed as a flow of keyed states. The coroutine-style Continuation
 * parameters and Object returns are how Kotlin suspend functions look from Java. DownloadRequest
 * is an immutable value type whose equality and hash cover its id, its resource list and its
 * preset flag.
 */
package app.download2;

import app.effects2.Hashing;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DownloadManager2 {
    Object enqueue(
            final DownloadManager2.DownloadRequest request,
            final DownloadManager2.Priority priority,
            final Continuation<? super Unit> continuation
    );

    Object enqueueAll(
            final List<DownloadManager2.DownloadRequest> requests,
            final Continuation<? super Unit> continuation
    );

    /**
     * Each emission pairs a String key with one DownloadState, so a collector has to route states
     * by that key.
     */
    Flow<Pair<String, DownloadManager2.DownloadState>> observeStates();

    enum DownloadState {
        NONE, QUEUED, DOWNLOADING, COMPLETED, FAILED;
    }

    enum Priority {
        NORMAL, HIGH
    }

    final class DownloadRequest {
        public final String id;

        public final List<String> resources;

        public final boolean isPreset;

        public DownloadRequest(String id, List<String> resources, boolean isPreset) {
            this.id = id;
            this.resources = resources;
            this.isPreset = isPreset;
        }

        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof DownloadManager2.DownloadRequest)) return false;
            DownloadManager2.DownloadRequest request = (DownloadManager2.DownloadRequest) object;
            if (!Objects.equals(this.id, request.id)) return false;
            if (!Objects.equals(this.resources, request.resources)) return false;
            return this.isPreset == request.isPreset;
        }

        /**
         * Folds in id, resources and isPreset, the same three fields equals compares, so requests
         * that are equal also hash equally.
         */
        public int hashCode() {
            int result = this.id.hashCode() * 31;
            result = Hashing.combineHash(resources, result, 31);
            return result + (this.isPreset ? 1 : 0);
        }

        public String toString() {
            return "Request(id=" + this.id + ", resources=" + this.resources + ", isPreset=" + this.isPreset + ')';
        }
    }
}
