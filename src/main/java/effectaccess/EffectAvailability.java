package effectaccess;

import java.util.List;

/** Whether an effect can be applied now: its resources (for the preset, if any) are on the device. */
public interface EffectAvailability {
    boolean canApply(String effectId, List<String> resources, boolean isPreset);
}
