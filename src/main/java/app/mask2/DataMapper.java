package app.mask2;

import app.effects2.FilterSetting;

import mapping.EffectsMapper;

import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the editor's filter and adjustment settings into the form the renderers take (value,
 * range and default copied unchanged). The pipelines, the player and the transcoder each hold one.
 * The storage record mapping that shared this class stands in StorageRecordMapper.
 */
public class DataMapper {
    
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

    /** The effect as the effects SDK takes it. */
    public final effects2.EffectInfo toRequest(app.effects2.EffectInfo effect) {
        return new EffectsMapper().toRequest(effect);
    }

    /** The effect's settings as the effects SDK takes them. */
    public final effects2.EffectSettings toPayload(app.effects2.EffectSettings settings) {
        return new EffectsMapper().toPayload(settings);
    }

    /** The filter as the renderers take it, named by its value. */
    public final effects.model.VideoFilterInfo toResult(app.effects2.VideoFilterInfo filter) {
        return new effects.model.VideoFilterInfo(filter.id.getValue(), filter.displayName, map(filter.setting), filter.isNew, filter.debugOnly, null);
    }

    /** The masks of applied effect sections, by the id their clip was given. */
    public static final Map<String, SparseArray<MaskData>> savedMasks = new ConcurrentHashMap<>();

    /** Keeps the masks a section was made with, under the id its clip is given. */
    public final void save(String tag, SparseArray<MaskData> masks) {
        savedMasks.put(tag, masks);
    }
}
