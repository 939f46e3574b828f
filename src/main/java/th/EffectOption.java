/*
 * Models the two kinds of undoable action that TimelineEditor keeps in its action history.
 * OptionItem wraps an EditOption and PlayListEntry wraps a placed TimelineClip, and each compares
 * and hashes by the value it wraps.
 */
package th;

import kotlin.jvm.internal.Intrinsics;

import app.effects2.EditOption;

public abstract class EffectOption {
    
    public static final class OptionItem extends EffectOption {

        public final EditOption editOption;
        
        public OptionItem(EditOption editOption) {
            this.editOption = editOption;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof EffectOption.OptionItem)) return false;
            EffectOption.OptionItem option = (EffectOption.OptionItem) other;
            // Intrinsics.areEqual also accepts a null on either side, so equality comes down to
            // EditOption's own equals.
            return Intrinsics.areEqual(editOption, option.editOption);
        }

        @Override
        public int hashCode() {
            return editOption.hashCode();
        }

        @Override
        public String toString() {
            return "Option(editOption=" + editOption + ")";
        }
    }

    public static final class PlayListEntry extends EffectOption {

        public final TimelineClip mediaPlayListItem;
        
        public PlayListEntry(TimelineClip mediaPlayListItem) {
            this.mediaPlayListItem = mediaPlayListItem;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PlayListEntry)) return false;
            PlayListEntry option = (PlayListEntry) other;
            // TimelineClip does not override equals, so two entries are equal only when they wrap
            // the very same clip object.
            return Intrinsics.areEqual(mediaPlayListItem, option.mediaPlayListItem);
        }

        @Override
        public int hashCode() {
            return mediaPlayListItem.hashCode();
        }

        @Override
        public String toString() {
            return "PlayListItem(mediaPlayListItem=" + mediaPlayListItem + ")";
        }
    }

    public EffectOption() {
    }

}
