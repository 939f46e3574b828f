package app.ui.base

/** The editor's one-off event live data under the name the mask settings host uses. */
typealias ViewStateEvents<T> = ObserverWrappingLiveData<T>
