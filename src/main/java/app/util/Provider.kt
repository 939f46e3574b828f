package app.util

/** The injection provider under the package the editor's filter preview generator imports it from. */
typealias Provider<T> = javax.inject.Provider<T>
