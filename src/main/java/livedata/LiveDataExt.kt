package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Replaces the live data's value with [transform] of it; a live data that holds no value yet is
 * left as it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> updateValue(liveData: MutableLiveData<T>, transform: (T) -> Any?) {
    val current = liveData.value ?: return
    liveData.value = transform(current) as T
}
