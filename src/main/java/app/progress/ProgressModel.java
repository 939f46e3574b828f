/*
 * Immutable holder for a nullable Float video-save progress, compared and hashed by that one
 * value.
 */
package app.progress;


import kotlin.jvm.internal.Intrinsics;

public final class ProgressModel {

    public final Float saveVideoProgress;

    public ProgressModel(Float saveVideoProgress) {
        this.saveVideoProgress = saveVideoProgress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgressModel)) {
            return false;
        }
        ProgressModel progressModel = (ProgressModel) obj;
        if (!Intrinsics.areEqual(this.saveVideoProgress, progressModel.saveVideoProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Float progress = this.saveVideoProgress;
        // Null hashes to 0, and anything else uses Float.hashCode, so two separate 0.5f objects
        // are equal and hash alike.
        return progress == null ? 0 : progress.hashCode();
    }

    public ProgressModel() {
        this.saveVideoProgress = null;
    }

    // Default-argument constructor: the progress is always left unset.
    public ProgressModel(Float saveVideoProgress, int mask) {
        // Neither argument is read, whatever mask is passed.
        this.saveVideoProgress = null;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProgressModel(saveVideoProgress=").append(this.saveVideoProgress).append(')').toString();
    }
}
