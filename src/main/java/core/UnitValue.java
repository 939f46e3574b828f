package core;

import kotlin.Unit;

/**
 * The one value of {@link Unit} under the name the gallery's event observer passes to the video
 * capture launcher (an {@code ActivityResultLauncher<Unit>}).
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
