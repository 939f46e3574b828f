package uistate

/**
 * What the main activity holds of its screen: the age-check state it shows (the view model's
 * state) and the in-app update controller its component injects; and the dialog events.
 */
interface MainUiState {

    /** Results of the dialogs the main activity shows. */
    sealed class Event {
        /** The user declined the in-app update. */
        object UpdateCanceled : Event()

        /** The user chose to install the downloaded update (the update snackbar's action). */
        object UpdateReady : Event()
    }
}
