package app.projects;

import app.effects2.EditOption;
import app.effects2.EditSetting;
import app.effects2.SoundSetting;

import java.util.List;
import java.util.Set;

/**
 * Every change to an entry is made through its SoundSetting.
 */
public interface ProjectSource {
    Set<SoundSetting> getIds();
    void update(SoundSetting soundSetting, EditSetting editSetting);
    List<EditOption> getActive();
    List<EditOption> getArchived();
    void remove(SoundSetting soundSetting);

    /** The active options, under the name the editor's save button reads them by. */
    default List<EditOption> currentOptions() {
        return getActive();
    }

    /** The active options, under the name the edit panel's observer reads them by. */
    default List<EditOption> options() {
        return getActive();
    }
}
