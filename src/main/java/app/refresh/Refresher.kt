package app.refresh

/** The project refresher under the package the player delegate names. */
interface Refresher : refresh.Refresher
