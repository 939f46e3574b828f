/*
 * Events the age prompt's presenter sends to its view model: a date change carrying one-based
 * year, month and day, plus the Submit and Skip singletons. Only PickerDateChanged defines value
 * equality; the singletons compare by identity.
 */
package app.observers;

import app.effects.HashUtil;

public abstract class PickerEvent {

    public PickerEvent() {
    }

    public PickerEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class PickerDateChanged extends PickerEvent {

        public final int day;

        public final int month;

        public final int year;

        public PickerDateChanged(int year, int month, int day) {
            super(null);
            // The month arrives already shifted to 1 to 12 by DateChangedListener, and this class
            // stores it as given.
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public int hashCode() {
            // The year is scaled by 31 and combined with the month through HashUtil.hashCombine,
            // then the day is added.
            int yearHash = Integer.hashCode(this.year) * 31;
            int monthHash = HashUtil.hashCombine(this.month, yearHash, 31);
            return Integer.hashCode(this.day) + monthHash;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof PickerEvent.PickerDateChanged)) {
                return false;
            } else {
                PickerEvent.PickerDateChanged changed = (PickerEvent.PickerDateChanged) o;
                if (this.year != changed.year) {
                    return false;
                } else if (this.month != changed.month) {
                    return false;
                } else {
                    return this.day == changed.day;
                }
            }
        }

        @Override
        public String toString() {
            return new StringBuilder("PickerDateChanged(year=").append(this.year).append(", month=")
                    .append(this.month).append(", day=").append(this.day).append(')').toString();
        }
    }

    public static final class Submit extends PickerEvent {

        /**
         * ClickDispatcher2 and the presenter both post this instance, so identity comparison is
         * enough.
         */
        public static final Submit INSTANCE = new Submit();

        public Submit() {
            super(null);
        }
    }

    public static final class Skip extends PickerEvent {

        /**
         * Posted only by the hidden debug button.
         */
        public static final Skip INSTANCE = new Skip();

        public Skip() {
            super(null);
        }
    }
}
