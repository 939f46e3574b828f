package extensions

import androidx.lifecycle.MutableLiveData

/**
 * Replaces the value with [transform] applied to the current one, on the calling (main) thread.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableLiveData<T>.update(transform: (T) -> T) {
    value = transform(value as T)
}
