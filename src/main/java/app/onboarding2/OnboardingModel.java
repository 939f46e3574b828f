/*
 * Immutable description of one onboarding page: title, body and button texts, a raw video resource
 * id, and the direction the page slides out. equals and hashCode cover all five fields. The
 * six-argument constructor follows the Kotlin default-argument pattern, where each set bit in the
 * mask replaces one argument with its default.
 */
package app.onboarding2;

import app.effects.HashUtil;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.UiText;

public final class OnboardingModel {

    public final UiText title;

    public final UiText text;

    public final UiText buttonText;

    /**
     * Raw resource id of the page's looping video. A value of 0 means none, and the fragment's
     * onStart skips it.
     */
    public final int videoSource;

    public final OnboardingController.SlideDirection slideOutDirection;

    public OnboardingModel() {
        // Mask 31 sets all five bits, so every field takes its default: empty texts, video 0 and
        // TO_START.
        this(null, null, null, 0, null, 31);
    }

    public OnboardingModel(UiText title, UiText text, UiText buttonText, int videoSource,
                           OnboardingController.SlideDirection slideOutDirection, int defaultsMask) {
        // Bit 1 is the title, 2 the text, 4 the button text, 8 the video and 16 the slide
        // direction. For example, mask 5 replaces the title and button text and keeps the passed
        // text, video and direction.
        if ((defaultsMask & 1) != 0) {
            title = UiText.Empty.instance;
        }

        if ((defaultsMask & 2) != 0) {
            text = UiText.Empty.instance;
        }

        if ((defaultsMask & 4) != 0) {
            buttonText = UiText.Empty.instance;
        }

        if ((defaultsMask & 16) != 0) {
            slideOutDirection = OnboardingController.SlideDirection.TO_START;
        }

        if ((defaultsMask & 8) != 0) {
            videoSource = 0;
        }

        this.title = title;
        this.text = text;
        this.buttonText = buttonText;
        this.videoSource = videoSource;
        this.slideOutDirection = slideOutDirection;
    }

    /**
     * Stores the arguments as given, with no defaults applied and no null checks.
     */
    public OnboardingModel(UiText title, UiText text, UiText buttonText, int videoSource,
                           OnboardingController.SlideDirection slideOutDirection) {
        this.title = title;
        this.text = text;
        this.buttonText = buttonText;
        this.videoSource = videoSource;
        this.slideOutDirection = slideOutDirection;
    }

    /**
     * The texts are compared with Intrinsics.areEqual, which tolerates nulls; the video id and the
     * direction are compared with ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof OnboardingModel) {
                OnboardingModel model = (OnboardingModel) other;
                if (!Intrinsics.areEqual(this.title, model.title)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.text, model.text)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.buttonText, model.buttonText)) {
                    return false;
                }

                if (this.videoSource != model.videoSource) {
                    return false;
                }

                return this.slideOutDirection == model.slideOutDirection;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes title, text and button text with the usual multiply-by-31 chain, folds in the
        // video id through HashUtil.hashCombine, and adds the direction's hash. Every field is
        // dereferenced, so none may be null here.
        return this.slideOutDirection.hashCode() + HashUtil.hashCombine(
                    this.videoSource,
                    (this.buttonText.hashCode() + (this.text.hashCode() + this.title.hashCode() * 31) * 31)
                            * 31,
                    31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OnboardingModel(title=");
        builder.append(this.title);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", buttonText=");
        builder.append(this.buttonText);
        builder.append(", videoSource=");
        builder.append(this.videoSource);
        builder.append(", slideOutDirection=");
        builder.append(this.slideOutDirection);
        builder.append(')');
        return builder.toString();
    }
}
