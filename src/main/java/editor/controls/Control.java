/*
 * Converts between a setting item and the value type its editor widget shows.
 */
package editor.controls;

import app.effects2.Setting;

public interface Control<T extends Setting<?>, V> {
    T toItem(V value);

    V toValue(T item);

    T getItem();
}
