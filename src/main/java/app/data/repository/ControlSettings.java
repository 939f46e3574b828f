/*
 * Tracks a project's sound controls: one volume option defaulting to 100 in the range 0 to 100,
 * plus a map of settings that were explicitly set. update and remove keep the map and the option
 * list in step, and getActive returns that same mutable list.
 */
package app.data.repository;

import app.effects2.EditOption;
import app.effects2.EditSetting;
import app.effects2.SoundSetting;
import app.projects.ProjectSource;

import kotlin.ranges.IntRange;

import com.velbero.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ControlSettings implements ProjectSource {

    /**
     * Copy of the defaults whose options update and remove change in place.
     */
    public final List<EditOption> items;
    public final Map<SoundSetting, EditSetting> valuesByKey = new LinkedHashMap<>();

    public ControlSettings() {
        this.items = new ArrayList<>(getArchived());
    }

    @Override
    public List<EditOption> getArchived() {
        // Builds new objects on each call, so remove reads defaults that update never touched.
        return Collections.singletonList(
                new EditOption(
                        SoundSetting.VOLUME,
                        R.string.volume,
                        R.drawable.ic_volume_value,
                        R.drawable.ic_volume_off,
                        new EditSetting(100, new IntRange(0, 100), 100)
                )
        );
    }

    @Override
    public void update(SoundSetting id, EditSetting setting) {
        // Stored even when no option has this id; only the first matching option is changed.
        valuesByKey.put(id, setting);
        EditOption item = items.stream()
                .filter(option -> option.type == id)
                .findFirst().orElse(null);
        if (item != null) {
            item.setting = setting;
        }
    }

    // Puts the default setting back on the option and forgets the stored value.
    @Override
    public void remove(SoundSetting id) {
        EditOption template = getArchived().stream()
                .filter(option -> option.type == id)
                .findFirst().orElse(null);
        EditSetting setting = template != null ? template.setting : null;
        if (setting != null) {
            EditOption item = items.stream()
                    .filter(option -> option.type == id)
                    .findFirst().orElse(null);
            if (item != null) {
                item.setting = setting;
            }
        }
        valuesByKey.remove(id);
    }

    @Override
    public Set<SoundSetting> getIds() {
        // Live view of the map's keys in first-set order, so later update and remove calls show
        // through.
        return valuesByKey.keySet();
    }

    @Override
    public List<EditOption> getActive() {
        return this.items;
    }
}
