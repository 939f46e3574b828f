/*
 * Immutable banner state: a visibility flag and the UiText shown, compared and hashed by both
 * fields. The no-argument constructor gives a hidden banner with UiText.Empty.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.UiText;

public final class BannerModel {

    public final boolean isVisible;

    public final UiText message;

    public BannerModel() {
        this(false, UiText.Empty.instance);
    }

    public BannerModel(boolean isVisible, UiText uiText) {
        this.isVisible = isVisible;
        this.message = uiText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerModel)) {
            return false;
        }
        BannerModel model = (BannerModel) other;
        if (isVisible != model.isVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(message, model.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a visible banner hashes to 31 plus the message's hash, and a hidden one to the
        // message's hash alone.
        int result = (isVisible ? 1 : 0) * 31;
        return message.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("MessageBannerModel(isVisible=").append(isVisible).append(", message=")
                .append(message).append(')').toString();
    }
}
