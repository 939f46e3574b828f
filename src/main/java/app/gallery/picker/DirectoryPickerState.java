/*
 * Close states sent by the directory picker's view model to the fragment. Exit carries the chosen
 * directory, which may be null, and has value equality on it.
 */
package app.gallery.picker;

import kotlin.jvm.internal.Intrinsics;

import app.media.SelectedDirectory;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DirectoryPickerState {
    public DirectoryPickerState() {
    }

    public DirectoryPickerState(DefaultConstructorMarker marker) {
    }


    public static final class Exit extends DirectoryPickerState {
        public final SelectedDirectory selectedDirectory;

        public Exit(SelectedDirectory selectedDirectory) {
            super(null);
            this.selectedDirectory = selectedDirectory;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Exit)) {
                return false;
            }
            Exit exit = (Exit) other;
            // areEqual treats two null directories as equal, so two Exit states without a
            // directory match.
            return Intrinsics.areEqual(this.selectedDirectory, exit.selectedDirectory);
        }

        @Override
        public int hashCode() {
            SelectedDirectory selectedDirectory = this.selectedDirectory;
            // A null directory hashes to 0, which keeps hashCode consistent with equals for null
            // values.
            if (selectedDirectory == null) {
                return 0;
            }
            return selectedDirectory.hashCode();
        }

        @Override
        public String toString() {
            return "Exit(selectedDirectory=" + this.selectedDirectory + ')';
        }
    }
}
