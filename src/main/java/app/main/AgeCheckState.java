/*
 * Models the age verification states that the main screen observes through its view model's
 * ageCheckState live data. Idle, Loading, Unverified and Verified carry no data and each exposes a
 * shared instance. AgeError and OpenUrl carry values and compare by them, so two separately built
 * states with equal contents are equal.
 */
package app.main;

import app.birthdate.BirthDate;
import app.birthdate.CountryRegion;

import kotlin.jvm.internal.Intrinsics;

public abstract class AgeCheckState implements uistate.MainUiState {
    public AgeCheckState() {}

    public static final class Idle extends AgeCheckState {
        public static final AgeCheckState.Idle instance = new AgeCheckState.Idle();
        public Idle() {}
    }

    public static final class Loading extends AgeCheckState {
        public static final AgeCheckState.Loading instance = new AgeCheckState.Loading();
        public Loading() {}
    }

    public static final class Unverified extends AgeCheckState {
        public static final AgeCheckState.Unverified instance = new AgeCheckState.Unverified();
        public Unverified() {}
    }

    public static final class Verified extends AgeCheckState {
        public static final AgeCheckState.Verified instance = new AgeCheckState.Verified();
        public Verified() {}
    }

    /**
     * Failed age check. Both fields may be null when the state is derived from stored preferences
     * rather than from a check result.
     */
    public static final class AgeError extends AgeCheckState {
        public final BirthDate selectedDate;
        public final CountryRegion userCountry;

        public AgeError(BirthDate selectedDate, CountryRegion userCountry) {
            this.selectedDate = selectedDate;
            this.userCountry = userCountry;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof AgeCheckState.AgeError)) return false;

            AgeCheckState.AgeError ageError = (AgeCheckState.AgeError) object;
            // The date is compared null-safely, while the country is compared by reference.
            if (!Intrinsics.areEqual(selectedDate, ageError.selectedDate)) return false;
            return userCountry == ageError.userCountry;
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0, which keeps the hash consistent with equals for the
            // null-filled error built from preferences.
            int result = selectedDate != null ? selectedDate.hashCode() : 0;
            result = 31 * result + (userCountry != null ? userCountry.hashCode() : 0);
            return result;
        }

        /**
         * Text form labelled ShowAgeErrorScreen, listing both fields.
         */
        @Override public String toString() {
            return "ShowAgeErrorScreen(selectedDate=" + selectedDate +
                    ", userCountry=" + userCountry +
                    ')';
        }
    }

    /**
     * Request to open the given address; equality and hash rest solely on the url.
     */
    public static final class OpenUrl extends AgeCheckState {
        public final String url;

        public OpenUrl(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof AgeCheckState.OpenUrl)) return false;

            AgeCheckState.OpenUrl openUrl = (AgeCheckState.OpenUrl) object;
            if (!Intrinsics.areEqual(url, openUrl.url)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }

        @Override public String toString() {
            return "OpenUrl(url=" + url + ')';
        }
    }
}
