package app.util

import androidx.lifecycle.MutableLiveData

/** Replaces the value with [transform] of the current one; a live data with no value is left as it is. */
fun <T : Any> MutableLiveData<T>.nextValue(transform: (T) -> T) {
    val current = value ?: return
    value = transform(current)
}
