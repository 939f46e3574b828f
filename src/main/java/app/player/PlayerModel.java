/*
 * Immutable snapshot of what the player view shows: stop-frame visibility, enabled flag, bitmap
 * and mode, the displayed frame, whether the player is clickable, and an effect preview frame. New
 * snapshots are derived with copy or copy$default, which keep each old field whose mask bit is set
 * and take the passed value otherwise, then build through the all-fields constructor. equals,
 * hashCode and toString walk the seven fields in declaration order.
 */
package app.player;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import java.util.Objects;

public final class PlayerModel {
    public final boolean stopFrameVisible;
    public final boolean stopFrameEnabled;
    public final Bitmap stopFrame;
    public final StopFrameView.Mode stopFrameMode;
    public final Bitmap displayFrame;
    public final boolean playerIsClickable;
    public final Bitmap effectPreviewFrame;

    public PlayerModel() {
        // Mask 127 sets bits 1 through 64, so this yields visible, enabled and clickable true,
        // mode SEGMENTATION and all three bitmaps null.
        this(false, false, null, null, null, false, null, 127);
    }

    // Defaults constructor: set mask bits pick the default values; the bitmaps always start as null.
    public PlayerModel(boolean stopFrameVisible, boolean stopFrameEnabled, Bitmap stopFrame, StopFrameView.Mode stopFrameMode, Bitmap displayFrame, boolean playerIsClickable, Bitmap effectPreviewFrame, int mask) {
        // Only bits 1, 2, 8 and 32 are read; bits 4, 16 and 64 have no effect because the bitmap
        // fields are nulled either way.
        StopFrameView.Mode mode = (mask & 8) != 0 ? StopFrameView.Mode.SEGMENTATION : stopFrameMode;
        boolean visible = (mask & 1) != 0 ? true : stopFrameVisible;
        boolean enabled = (mask & 2) != 0 ? true : stopFrameEnabled;
        // 0x20 is 32, the same bit copy$default uses for clickable, so both mask schemes share one
        // bit layout.
        boolean clickable = (mask & 0x20) != 0 ? true : playerIsClickable;
        this.stopFrameVisible = visible;
        this.stopFrameEnabled = enabled;
        this.stopFrame = null;
        this.stopFrameMode = mode;
        this.displayFrame = null;
        this.playerIsClickable = clickable;
        this.effectPreviewFrame = null;
    }

    /**
     * Stores every argument as given, with no defaults or null checks.
     */
    public PlayerModel(boolean stopFrameVisible, boolean stopFrameEnabled, Bitmap stopFrame, StopFrameView.Mode stopFrameMode, Bitmap displayFrame, boolean playerIsClickable, Bitmap effectPreviewFrame) {
        this.stopFrameVisible = stopFrameVisible;
        this.stopFrameEnabled = stopFrameEnabled;
        this.stopFrame = stopFrame;
        this.stopFrameMode = stopFrameMode;
        this.displayFrame = displayFrame;
        this.playerIsClickable = playerIsClickable;
        this.effectPreviewFrame = effectPreviewFrame;
    }

    /** copy$default under the name the adjust panel calls. */
    public static PlayerModel copy(PlayerModel playerModel, boolean visible, boolean enabled, Bitmap stopFrameBitmap, StopFrameView.Mode mode, Bitmap displayBitmap, boolean clickable, Bitmap previewBitmap, int mask) {
        // Pure forwarder; mask bits mean the same as in copy$default.
        return copy$default(playerModel, visible, enabled, stopFrameBitmap, mode, displayBitmap, clickable, previewBitmap, mask);
    }

    /**
     * Each set bit in mask keeps this model's field instead of the passed value. Bits follow
     * parameter order: 1 visible, 2 enabled, 4 stopFrame, 8 mode, 16 displayFrame, 32 clickable,
     * 64 effectPreviewFrame. Example: mask = 111 (127 minus 16) copies everything and replaces only
     * displayFrame.
     */
    public static PlayerModel copy$default(PlayerModel playerModel, boolean visible, boolean enabled, Bitmap stopFrameBitmap, StopFrameView.Mode mode, Bitmap displayBitmap, boolean clickable, Bitmap previewBitmap, int mask) {
        if ((mask & 1) != 0) {
            visible = playerModel.stopFrameVisible;
        }
        if ((mask & 2) != 0) {
            enabled = playerModel.stopFrameEnabled;
        }
        if ((mask & 4) != 0) {
            stopFrameBitmap = playerModel.stopFrame;
        }
        if ((mask & 8) != 0) {
            mode = playerModel.stopFrameMode;
        }
        if ((mask & 16) != 0) {
            displayBitmap = playerModel.displayFrame;
        }
        if ((mask & 32) != 0) {
            clickable = playerModel.playerIsClickable;
        }
        if ((mask & 64) != 0) {
            previewBitmap = playerModel.effectPreviewFrame;
        }
        Objects.requireNonNull(playerModel);
        // Passed bitmaps survive here because this constructor, unlike the mask constructor,
        // stores them.
        return new PlayerModel(visible, enabled, stopFrameBitmap, mode, displayBitmap, clickable, previewBitmap);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerModel)) {
            return false;
        }
        PlayerModel playerModel = (PlayerModel) obj;
        if (this.stopFrameVisible != playerModel.stopFrameVisible) {
            return false;
        }
        if (this.stopFrameEnabled != playerModel.stopFrameEnabled) {
            return false;
        }
        // areEqual is null-safe, so two null bitmaps match; non-null ones are compared with
        // Bitmap.equals.
        if (!Intrinsics.areEqual(this.stopFrame, playerModel.stopFrame)) {
            return false;
        }
        if (this.stopFrameMode != playerModel.stopFrameMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayFrame, playerModel.displayFrame)) {
            return false;
        }
        if (this.playerIsClickable != playerModel.playerIsClickable) {
            return false;
        }
        return Intrinsics.areEqual(this.effectPreviewFrame, playerModel.effectPreviewFrame);
    }

    /**
     * Uses a 31-multiplier chain in field order, with a null bitmap contributing 0 and each
     * boolean 1 or 0. Example: visible true and enabled false give 31, then (31 + 0) * 31 = 961
     * before stopFrame is added.
     */
    public int hashCode() {
        boolean z = this.stopFrameVisible;
        // i starts at 1 and drops to 0 only when playerIsClickable is false, so it is just that
        // flag as 1 or 0.
        int i = 1;
        int result = (z ? 1 : 0) * 31;
        boolean z2 = this.stopFrameEnabled;
        int i3 = (result + (z2 ? 1 : 0)) * 31;
        Bitmap bitmap = this.stopFrame;
        // Unlike the bitmaps, stopFrameMode is hashed without a null check, so hashing needs a
        // non-null mode.
        int hashCode = (((i3 + (bitmap == null ? 0 : bitmap.hashCode())) * 31) + this.stopFrameMode.hashCode()) * 31;
        Bitmap bitmap2 = this.displayFrame;
        int hashCode2 = (hashCode + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        boolean z3 = this.playerIsClickable;
        if (!z3) {
            i = z3 ? 1 : 0;
        }
        int i4 = (hashCode2 + i) * 31;
        Bitmap bitmap3 = this.effectPreviewFrame;
        return i4 + (bitmap3 == null ? 0 : bitmap3.hashCode());
    }

    /**
     * Field order and labels follow the constructor parameters.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayerModel(stopFrameVisible=");
        builder.append(this.stopFrameVisible);
        builder.append(", stopFrameEnabled=");
        builder.append(this.stopFrameEnabled);
        builder.append(", stopFrame=");
        builder.append(this.stopFrame);
        builder.append(", stopFrameMode=");
        builder.append(this.stopFrameMode);
        builder.append(", displayFrame=");
        builder.append(this.displayFrame);
        builder.append(", playerIsClickable=");
        builder.append(this.playerIsClickable);
        builder.append(", effectPreviewFrame=");
        builder.append(this.effectPreviewFrame);
        builder.append(')');
        return builder.toString();
    }
}
