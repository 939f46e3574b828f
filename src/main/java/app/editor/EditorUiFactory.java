/*
 * Builds editor panel items from effect metadata and maps effect indices to colors taken from the
 * effects_colors resource array, which is read once on first use and then cached.
 */
package app.editor;

import android.content.Context;

import com.velbero.app.R;

import app.effects2.EffectInfo;
import settings.LocalizedSettings;
import ui.PanelItem;

public final class EditorUiFactory {

    public final Context context;

    public final LocalizedSettings preferences;

    /**
     * Lazy, so resources are read on the first colorAt call and not in the constructor.
     */
    public final kotlin.Lazy effectColors;

    public EditorUiFactory(Context context, LocalizedSettings preferences) {
        this.context = context;
        this.preferences = preferences;
        final class EffectColorsInitializer extends kotlin.jvm.internal.Lambda<int[]> implements kotlin.jvm.functions.Function0<int[]> {

            EffectColorsInitializer() {
                super(0);
            }

            @Override
            public int[] invoke() {
                return EditorUiFactory.this.context.getResources().getIntArray(R.array.effects_colors);
            }
        }
        effectColors = kotlin.LazyKt.lazy(new EffectColorsInitializer());
    }

    /**
     * Index -1 yields 0; other indices wrap modulo the array length, so with 5 colors index 7
     * gives entry 2. Any other negative index gives a negative remainder and throws
     * ArrayIndexOutOfBoundsException, and an empty array throws ArithmeticException.
     */
    public final int colorAt(int index) {
        return index == -1
                ? 0
                : ((int[]) effectColors.getValue())[index % ((int[]) effectColors.getValue()).length];
    }

    /**
     * Only the settings flag is computed, true when settingsInfo lists any supported setting; the
     * other fields copy effectInfo or take the fixed values passed.
     */
    public final PanelItem.EffectItem createEditorOptions(EffectInfo effectInfo, String location, String resourceId) {
        return new PanelItem.EffectItem(
                effectInfo.effectId,
                effectInfo.devName,
                location,
                resourceId,
                effectInfo.idCopy,
                effectInfo.thumbnail,
                0,
                effectInfo.isNew,
                false,
                false,
                !effectInfo.settingsInfo.supportedSettings.isEmpty(),
                false,
                false,
                effectInfo.invertMask,
                effectInfo.resources,
                false,
                null
        );
    }
}
