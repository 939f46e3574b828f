package settingutils

import androidx.lifecycle.MutableLiveData
import app.effects2.Setting

/** The setting with its value replaced by [value]; every other field is kept. */
fun Setting.FloatSetting.withFloat(value: Float): Setting.FloatSetting =
    Setting.FloatSetting.copy(this, null, null, value.toDouble(), 0.0, false, false, null, false, false, 0x1FB)

/** The setting with its value replaced by [value]; every other field is kept. */
fun Setting.IntSetting.withInt(value: Int): Setting.IntSetting =
    Setting.IntSetting.copy(this, null, null, value, 0, false, false, null, false, 0xFB)

/** The effect setting a settings row shows (rows hold the setting itself). */
fun Setting<*>.toSetting(): Setting<*> = this

/** Replaces the value with [transform] of the current one; a live data with no value is left as it is. */
fun <T : Any> MutableLiveData<T>.updateValue(transform: (T) -> T) {
    val current = value ?: return
    value = transform(current)
}
