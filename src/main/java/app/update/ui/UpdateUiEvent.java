/*
 * Events for the update UI: a shared Dismiss instance and a ShowApplyUpdateDialog carrying title
 * and action string resource ids. ShowApplyUpdateDialog compares, hashes and prints by those two
 * ids, so two dialogs with equal ids count as equal. ShowUpdateDialogAction and UpdateCheckAction
 * set these on a view model's mutableUpdateState.
 */
package app.update.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UpdateUiEvent {

    public static final class Dismiss extends UpdateUiEvent {
        public static final Dismiss instance = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class ShowApplyUpdateDialog extends UpdateUiEvent {
        public final int title;
        public final int actionText;

        public ShowApplyUpdateDialog(int title, int actionText) {
            super(null);
            this.title = title;
            this.actionText = actionText;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowApplyUpdateDialog)) {
                return false;
            }
            ShowApplyUpdateDialog showApplyUpdateDialog = (ShowApplyUpdateDialog) other;
            return this.title == showApplyUpdateDialog.title && this.actionText == showApplyUpdateDialog.actionText;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so title 2 and actionText 3 give 2*31+3 =
            // 65; equal events always hash alike because both fields also feed equals.
            return Integer.hashCode(this.actionText) + (Integer.hashCode(this.title) * 31);
        }

        @Override
        public String toString() {
            // Output looks like ShowApplyUpdateDialog(title=2, actionText=3).
            StringBuilder builder = new StringBuilder("ShowApplyUpdateDialog(title=");
            builder.append(this.title);
            builder.append(", actionText=");
            builder.append(this.actionText);
            builder.append(')');
            return builder.toString();
        }
    }

    public UpdateUiEvent() {
    }

    public UpdateUiEvent(DefaultConstructorMarker marker) {
        this();
    }
}
