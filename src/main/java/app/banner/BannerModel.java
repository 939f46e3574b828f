package app.banner;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.UiText;

public final class BannerModel {

    public final boolean isVisible;

    public final UiText message;
    /** isVisible and message under the names the gallery's banner observer reads. */
    public final boolean visible;
    public final UiText text;

    public BannerModel() {
        this(false, UiText.Empty.instance);
    }

    public BannerModel(boolean isVisible, UiText uiText) {
        this.isVisible = isVisible;
        this.message = uiText;
        this.visible = isVisible;
        this.text = uiText;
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
        int result = (isVisible ? 1 : 0) * 31;
        return message.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("MessageBannerModel(isVisible=").append(isVisible).append(", message=")
                .append(message).append(')').toString();
    }
}
