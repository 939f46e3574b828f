package queue

/** Holds the download interactor the effects panel enqueues effect downloads on (its `manager`). */
typealias DownloadHolder = app.dispatch.CommandHolder
