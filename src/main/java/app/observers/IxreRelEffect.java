/*
 * Closed set of one-shot effects the age prompt sends to its fragment. Continue and Cancel are
 * stateless singletons, and Finish carries the validity result, the chosen date and the user's
 * country. Finish is a value type whose equality and hash cover its three constructor inputs.
 */
package app.observers;

import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;
import kotlin.jvm.internal.Intrinsics;

public abstract class IxreRelEffect {

    public IxreRelEffect() {
    }

    /**
     * Every subclass goes through this constructor with a null marker, and it does nothing beyond
     * the no-argument one.
     */
    public IxreRelEffect(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class Continue extends IxreRelEffect {

        /**
         * Back presses post this instance; with no equals override, matching relies on identity
         * with INSTANCE.
         */
        public static final Continue INSTANCE = new Continue();

        public Continue() {
            super(null);
        }
    }

    public static final class Cancel extends IxreRelEffect {

        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super(null);
        }
    }

    public static final class Finish extends IxreRelEffect {

        public final boolean ageValid;

        public final BirthDate selectedDate;

        public final CountryRegion userCountry;

        /** The validity flag under the name the fragment's effect observer reads. */
        public final boolean isAgeValid;

        /**
         * ageValid and isAgeValid come from the same argument, so they always agree.
         */
        public Finish(boolean ageValid, BirthDate selectedDate, CountryRegion userCountry) {
            super(null);
            this.ageValid = ageValid;
            this.isAgeValid = ageValid;
            this.selectedDate = selectedDate;
            this.userCountry = userCountry;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof IxreRelEffect.Finish)) {
                return false;
            } else {
                IxreRelEffect.Finish finish = (IxreRelEffect.Finish) other;
                if (this.ageValid != finish.ageValid) {
                    return false;
                } else if (!Intrinsics.areEqual(this.selectedDate, finish.selectedDate)) {
                    return false;
                } else {
                    // Countries compare by reference, so two Finish values match only when they
                    // hold the same CountryRegion instance.
                    return this.userCountry == finish.userCountry;
                }
            }
        }

        @Override
        public int hashCode() {
            byte validHash;
            if (this.ageValid) {
                validHash = 1;
            } else {
                validHash = 0;
            }

            // Example: ageValid true, a date hashing to 10 and a country hashing to 3 give (1 * 31
            // + 10) * 31 + 3 = 1274.
            return ((validHash * 31 + this.selectedDate.hashCode()) * 31) + this.userCountry.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Finish(ageValid=").append(this.ageValid).append(", selectedDate=").append(this.selectedDate)
                    .append(", userCountry=").append(this.userCountry).append(')').toString();
        }
    }
}
