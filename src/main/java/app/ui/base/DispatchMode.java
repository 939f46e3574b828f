/*
 * Dispatch policy for ObserverWrappingLiveData; PreferFirstObserver keeps a value that was set
 * before anyone observed.
 */
package app.ui.base;

public enum DispatchMode {
    Normal,
    PreferFirstObserver,
}
