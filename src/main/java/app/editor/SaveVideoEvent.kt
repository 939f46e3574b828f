package app.editor

/** The editor's save events under the name the Kotlin delegates use (Java callers name [EditorEvent]). */
typealias SaveVideoEvent = EditorEvent
