/*
 * Immutable value for a download's progress display: a nullable Float progress and a UiText
 * message, compared, hashed and printed field by field. The no-arg constructor gives null progress
 * and the empty message. The mask constructor and copy choose each field separately, with bit 1
 * for progress and bit 2 for message.
 */
package app.download;

import app.ui.base.UiText;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressModel {
    public final Float progress;
    public final UiText message;

    public DownloadProgressModel() {
        this(null, UiText.Empty.INSTANCE);
    }

    // Fields whose bit is set in the mask are taken from the source model, the others take the given values.
    public static DownloadProgressModel copy(DownloadProgressModel model, Float progress, UiText message, int mask) {
        Float newProgress = (mask & 1) != 0 ? model.progress : progress;
        UiText newMessage = (mask & 2) != 0 ? model.message : message;
        Objects.requireNonNull(model);
        return new DownloadProgressModel(newProgress, newMessage);
    }

    /**
     * A set bit replaces the given value with the default: bit 1 gives null progress and bit 2
     * gives UiText.Empty, so mask 3 builds the same model as the no-arg constructor.
     */
    public DownloadProgressModel(Float progress, UiText message, int mask) {
        UiText defaultMessage = (mask & 2) != 0 ? UiText.Empty.INSTANCE : message;
        this.progress = (mask & 1) != 0 ? null : progress;
        this.message = defaultMessage;
    }

    public DownloadProgressModel(Float progress, UiText message) {
        this.progress = progress;
        this.message = message;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DownloadProgressModel)) {
            return false;
        }
        DownloadProgressModel downloadProgressModel = (DownloadProgressModel) object;
        // areEqual is null-safe, so two models with null progress compare equal.
        if (!Intrinsics.areEqual(this.progress, downloadProgressModel.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, downloadProgressModel.message)) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        Float progressValue = this.progress;
        // Computes 31 * progress hash + message hash, counting null progress as 0; message must be
        // non-null here.
        return this.message.hashCode() + ((progressValue == null ? 0 : progressValue.hashCode()) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DownloadProgressModel(progress=");
        builder.append(this.progress);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(')');
        return builder.toString();
    }
}
