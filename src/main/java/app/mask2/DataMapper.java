package app.mask2;

import app.effects2.FilterSetting;

/**
 * Turns the editor's filter and adjustment settings into the form the renderers take (value,
 * range and default copied unchanged). The pipelines, the player and the transcoder each hold one.
 * The storage record mapping that shared this class stands in StorageRecordMapper.
 */
public final class DataMapper {
    
    public DataMapper() {
        super();
    }

    public final effects.model.FilterSetting map(FilterSetting setting) {
        return new effects.model.FilterSetting(setting.value, setting.range, setting.defaultValue);
    }

    /** Same mapping, under the name the transcoder calls. */
    public final effects.model.FilterSetting convert(FilterSetting setting) {
        return map(setting);
    }

    /** Same mapping, under the name the video view calls. */
    public final effects.model.FilterSetting toBox(FilterSetting setting) {
        return map(setting);
    }
}
