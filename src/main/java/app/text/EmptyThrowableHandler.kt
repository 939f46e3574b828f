/*
 * Provides a shared callback that takes any throwable and ignores it.
 */
package app.text

internal object EmptyThrowableHandler : (Throwable) -> Unit {
  override fun invoke(cause: Throwable) {}
}
