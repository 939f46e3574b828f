/*
 * Converts effect and filter data between the editor's types, the storage record type and the
 * SDK's types by copying fields one by one. It also keeps a process-wide table of saved masks.
 * toEffect and toRecord mirror each other: each maps the media type, rebuilds the config and walks
 * the parameter list by kind. toRequest and toModel first wrap their argument with Effect.of or
 * EffectRecord.of and then hand it to one of those two. toResult reuses map for a filter's
 * setting, and because the mask table is static, every instance reads and writes the same entries.
 */
package app.mask2;

import app.effects2.FilterSetting;

import mapping.EffectsMapper;

import android.util.SparseArray;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.Effect;

import storage.EffectRecord;

/**
 * Turns the editor's filter and adjustment settings into the form the renderers take (value,
 * range and default copied unchanged). The pipelines, the player and the transcoder each hold one.
 * The effect mapping (toEffect, toRecord) maps the SDK's effect and the editor's, under the names
 * model.Effect and storage.EffectRecord give them; the storage record mapping of compositions and
 * exports that shared this class stands in StorageRecordMapper.
 */
public class DataMapper {
    
    public DataMapper() {
        super();
    }

    /**
     * Used by toResult for a filter's setting; no clamping of the value to its range is done here.
     */
    public final effects.model.FilterSetting map(FilterSetting setting) {
        return new effects.model.FilterSetting(setting.value, setting.range, setting.defaultValue);
    }

    /** The effect as the effects SDK takes it (toRecord). */
    public final effects2.EffectInfo toRequest(app.effects2.EffectInfo effect) {
        return toRecord(Effect.of(effect));
    }

    /** The SDK's effect as the editor takes it (toEffect). */
    public final app.effects2.EffectInfo toModel(effects2.EffectInfo effect) {
        return toEffect(EffectRecord.of(effect));
    }

    /** The effect's settings as the effects SDK takes them. */
    public final effects2.EffectSettings toPayload(app.effects2.EffectSettings settings) {
        // A fresh EffectsMapper is made on each call, so nothing is kept between calls.
        return new EffectsMapper().toSettingsRequest(settings);
    }

    /**
     * Builds the editor's Effect from a record, computing whether it is new instead of reading it.
     * Any media type, parameter kind or mode outside the cases below ends in
     * NoWhenBranchMatchedException, so a constant added on either side needs a case here and in
     * toRecord.
     */
    public final Effect toEffect(EffectRecord record) {
        LocalDate addedDate = record.addedDate;
        // An effect counts as new for two weeks after the date it was added.
        LocalDate newUntil = addedDate != null ? addedDate.plusWeeks(2L) : null;
        // A null date gives false. isBefore is strict and now() reads the system clock in the
        // default zone: an effect added on day D is new through day D+13 and is no longer new from
        // day D+14.
        boolean isNew = newUntil != null ? LocalDate.now().isBefore(newUntil) : false;
        Object companion = Effect.Companion;
        Effect.MediaType mediaType;
        // Switching on a null media type throws NullPointerException before any case is tried.
        switch (record.mediaType) {
            case VIDEO:
                mediaType = Effect.MediaType.VIDEO;
                break;
            case PHOTO:
                mediaType = Effect.MediaType.PHOTO;
                break;
            case ALL:
                mediaType = Effect.MediaType.ALL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        EffectRecord.Config recordConfig = record.config;
        Effect.Config config = new Effect.Config(recordConfig.properties, recordConfig.flags,
                recordConfig.features, recordConfig.ranges);
        Iterable sourceItems = record.parameters.items;
        // collectionSizeOrDefault returns the size when the items form a Collection and 10
        // otherwise; it only sets the list's starting capacity, so the mapped result is the same
        // either way.
        List<Effect.Parameter> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceItems, 10));
        for (EffectRecord.Parameter parameter : (Iterable<EffectRecord.Parameter>) sourceItems) {
            Effect.Parameter mapped;
            // Each parameter keeps its key, its name and its position in the list; Text and Slider
            // carry their value across, and Action carries its mode mapped by name.
            if (parameter instanceof EffectRecord.Parameter.Text) {
                String key = parameter.getKey();
                EffectRecord.Parameter.Text text = (EffectRecord.Parameter.Text) parameter;
                mapped = new Effect.Parameter.Text(key, text.name, text.value);
            } else if (parameter instanceof EffectRecord.Parameter.Action) {
                String key = parameter.getKey();
                EffectRecord.Parameter.Action action = (EffectRecord.Parameter.Action) parameter;
                Effect.Parameter.Mode mode;
                switch (action.mode) {
                    case EDIT:
                        mode = Effect.Parameter.Mode.EDIT;
                        break;
                    case INCREMENT:
                        mode = Effect.Parameter.Mode.INCREMENT;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                mapped = new Effect.Parameter.Action(key, action.name, mode);
            } else {
                if (!(parameter instanceof EffectRecord.Parameter.Slider)) {
                    throw new NoWhenBranchMatchedException();
                }
                String key = parameter.getKey();
                EffectRecord.Parameter.Slider slider = (EffectRecord.Parameter.Slider) parameter;
                mapped = new Effect.Parameter.Slider(key, slider.name, slider.value);
            }
            items.add(mapped);
        }
        // Argument order must match the Effect constructor: isNew sits between the media type and
        // enabled, and the last argument is passed as null.
        return new Effect(record.id, record.name, record.title, record.previewUri, record.addedDate, record.premium,
                mediaType, isNew, record.enabled, record.visible, record.category, record.thumbnail, config,
                record.tags, new Effect.Parameters(items), null);
    }

    /**
     * Reverse of toEffect, with the same cases and failures. isNew is not carried, so a round trip
     * through toRecord and toEffect recomputes it from addedDate.
     */
    public final EffectRecord toRecord(Effect effect) {
        EffectRecord.MediaType mediaType;
        switch (effect.mediaType) {
            case VIDEO:
                mediaType = EffectRecord.MediaType.VIDEO;
                break;
            case PHOTO:
                mediaType = EffectRecord.MediaType.PHOTO;
                break;
            case ALL:
                mediaType = EffectRecord.MediaType.ALL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Effect.Config effectConfig = effect.config;
        EffectRecord.Config config = new EffectRecord.Config(effectConfig.properties, effectConfig.flags,
                effectConfig.features, effectConfig.ranges);
        Iterable sourceItems = effect.parameters.items;
        List<EffectRecord.Parameter> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceItems, 10));
        for (Effect.Parameter parameter : (Iterable<Effect.Parameter>) sourceItems) {
            EffectRecord.Parameter mapped;
            if (parameter instanceof Effect.Parameter.Text) {
                String key = parameter.getKey();
                Effect.Parameter.Text text = (Effect.Parameter.Text) parameter;
                mapped = new EffectRecord.Parameter.Text(key, text.name, text.value);
            } else if (parameter instanceof Effect.Parameter.Action) {
                String key = parameter.getKey();
                Effect.Parameter.Action action = (Effect.Parameter.Action) parameter;
                EffectRecord.Parameter.Mode mode;
                switch (action.mode) {
                    case EDIT:
                        mode = EffectRecord.Parameter.Mode.EDIT;
                        break;
                    case INCREMENT:
                        mode = EffectRecord.Parameter.Mode.INCREMENT;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                mapped = new EffectRecord.Parameter.Action(key, action.name, mode);
            } else {
                if (!(parameter instanceof Effect.Parameter.Slider)) {
                    throw new NoWhenBranchMatchedException();
                }
                String key = parameter.getKey();
                Effect.Parameter.Slider slider = (Effect.Parameter.Slider) parameter;
                mapped = new EffectRecord.Parameter.Slider(key, slider.name, slider.value);
            }
            items.add(mapped);
        }
        // Same field order as in toEffect minus isNew, again with a null last argument.
        return new EffectRecord(effect.id, effect.name, effect.title, effect.previewUri, effect.addedDate,
                effect.premium, mediaType, effect.enabled, effect.visible, effect.category, effect.thumbnail, config,
                effect.tags, new EffectRecord.Parameters(items), null);
    }


    /** The filter as the renderers take it, named by its value. */
    public final effects.model.VideoFilterInfo toResult(app.effects2.VideoFilterInfo filter) {
        // The id is unwrapped to its raw value, the setting goes through map, and the last
        // argument is null.
        return new effects.model.VideoFilterInfo(filter.id.getValue(), filter.displayName, map(filter.setting), filter.isNew, filter.debugOnly, null);
    }

    /** The masks of applied effect sections, by the id their clip was given. */
    public static final Map<String, SparseArray<MaskData>> savedMasks = new ConcurrentHashMap<>();

    /** Keeps the masks a section was made with, under the id its clip is given. */
    public final void save(String tag, SparseArray<MaskData> masks) {
        // The array is stored as given, not copied, and a second save under the same tag replaces
        // the first.
        savedMasks.put(tag, masks);
    }
}
