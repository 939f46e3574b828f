package app.startheader;

import java.util.Objects;

/**
 * Immutable visibility flags for the two start header buttons. Equality and hash both use both
 * flags.
 */
public final class StartHeaderModel {
    public final boolean debugSettingButtonVisible;
    public final boolean feedbackButtonVisible;

    /**
     * Bits of mask keep source fields. Bit 1 keeps the debug flag, bit 2 keeps the feedback flag. For
     * example, mask = 2 takes newDebugVisible for debug and keeps the old feedback flag.
     */
    public static StartHeaderModel copy(StartHeaderModel startHeaderModel, boolean newDebugVisible, boolean newFeedbackVisible, int mask) {
        boolean debugVisible = (mask & 1) != 0 ? startHeaderModel.debugSettingButtonVisible : newDebugVisible;
        boolean feedbackVisible = (mask & 2) != 0 ? startHeaderModel.feedbackButtonVisible : newFeedbackVisible;
        Objects.requireNonNull(startHeaderModel);
        return new StartHeaderModel(debugVisible, feedbackVisible);
    }

    @Override
    public int hashCode() {
        // The hash is 31 * debug + feedback, with each flag as 0 or 1. So (true, false) gives 31
        // and (true, true) gives 32.
        int debugVisible = this.debugSettingButtonVisible ? 1 : 0;
        int i = (debugVisible != 0 ? 1 : debugVisible) * 31;
        int feedbackVisible = this.feedbackButtonVisible ? 1 : 0;
        return i + (feedbackVisible == 0 ? feedbackVisible : 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StartHeaderModel(debugSettingButtonVisible=");
        builder.append(this.debugSettingButtonVisible);
        builder.append(", feedbackButtonVisible=");
        builder.append(this.feedbackButtonVisible);
        builder.append(')');
        return builder.toString();
    }

    public StartHeaderModel() {
        this(false, false, 3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartHeaderModel)) {
            return false;
        }
        StartHeaderModel startHeaderModel = (StartHeaderModel) obj;
        return this.debugSettingButtonVisible == startHeaderModel.debugSettingButtonVisible && this.feedbackButtonVisible == startHeaderModel.feedbackButtonVisible;
    }

    public StartHeaderModel(boolean debugShown, boolean feedbackShown) {
        this.debugSettingButtonVisible = debugShown;
        this.feedbackButtonVisible = feedbackShown;
    }

    /**
     * Bits of mask force fields to false whatever the arguments say. mask = 3 hides both buttons, as the
     * no-argument constructor does.
     */
    public StartHeaderModel(boolean debugShown, boolean feedbackShown, int mask) {
        this.debugSettingButtonVisible = (mask & 1) != 0 ? false : debugShown;
        this.feedbackButtonVisible = (mask & 2) != 0 ? false : feedbackShown;
    }
}
