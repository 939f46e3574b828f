package app.progress;

import android.support.v4.media.b_2;

import app.compat.Objects2;

/**
 * Holds one optional progress value. Equality and hash use only that field, and null means no
 * progress is set.
 */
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
        if (!Objects2.equal(this.saveVideoProgress, progressModel.saveVideoProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Float progress = this.saveVideoProgress;
        // An unset model always hashes to 0.
        return progress == null ? 0 : progress.hashCode();
    }

    public ProgressModel() {
        this.saveVideoProgress = null;
    }

    // Default-argument constructor: the progress is always left unset.
    public ProgressModel(Float saveVideoProgress, int mask) {
        this.saveVideoProgress = null;
    }

    @Override
    public String toString() {
        return b_2.a("ProgressModel(saveVideoProgress=").append(this.saveVideoProgress).append(')').toString();
    }
}
