package app.mask2;

import collections.CollectionSizes;

import kotlin.NoWhenBranchMatchedException;

import export.ExportRequest;
import export.FormatRequest;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import model.Clip;
import model.Composition;
import model.Effect;
import model.ExportConfig;
import model.OutputFormat;

import storage.ClipRecord;
import storage.CompositionRecord;
import storage.EffectRecord;

/**
 * Maps storage records to model objects and back, field by field. Any enum constant or subtype
 * without a branch throws NoWhenBranch instead of falling back to a default.
 */
public final class StorageRecordMapper {
    
    public StorageRecordMapper() {
        super();
    }

    /**
     * isNew is worked out at call time from today's date and is never read from the record.
     * Mapping the same record on different days can therefore give different results.
     */
    public final Effect toEffect(EffectRecord record) {
        LocalDate addedDate = record.addedDate;
        // An effect counts as new for two weeks after the date it was added.
        LocalDate newUntil = addedDate != null ? addedDate.plusWeeks(2L) : null;
        // isBefore excludes its end point. An effect added on day D is new through D+13 and stops
        // being new on D+14. A null addedDate means it is never new.
        boolean isNew = newUntil != null ? LocalDate.now().isBefore(newUntil) : false;
        Object companion = Effect.Companion;
        Effect.MediaType mediaType;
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
        // Presizes the list, with 10 as the fallback passed to sizeOrDefault. Parameters keep
        // their source order.
        List<Effect.Parameter> items = new ArrayList<>(CollectionSizes.sizeOrDefault(sourceItems, 10));
        for (EffectRecord.Parameter parameter : (Iterable<EffectRecord.Parameter>) sourceItems) {
            Effect.Parameter mapped;
            // Only Text, Action and Slider are accepted. Any other subtype reaches the final check
            // and throws.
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
        // The original addedDate is passed on unchanged alongside the derived isNew flag.
        return new Effect(record.id, record.name, record.title, record.previewUri, record.addedDate, record.premium,
                mediaType, isNew, record.enabled, record.visible, record.category, record.thumbnail, config,
                record.tags, new Effect.Parameters(items), null);
    }

    /**
     * Inverse of toEffect, except that isNew is not written. toEffect recomputes it from
     * addedDate, so a round trip can change it.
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
        List<EffectRecord.Parameter> items = new ArrayList<>(CollectionSizes.sizeOrDefault(sourceItems, 10));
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
                // Action modes map one to one by name. A mode added to only one side throws here.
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
        return new EffectRecord(effect.id, effect.name, effect.title, effect.previewUri, effect.addedDate,
                effect.premium, mediaType, effect.enabled, effect.visible, effect.category, effect.thumbnail, config,
                effect.tags, new EffectRecord.Parameters(items), null);
    }

    /**
     * Clip order is kept. Every record gets id, track, start, duration, position and scale, plus
     * the extra fields of its subtype. Any subtype not listed throws.
     */
    public final CompositionRecord toCompositionRecord(Composition composition) {
        String id = composition.id;
        Iterable clips = composition.clips;
        List<ClipRecord> records = new ArrayList<>(CollectionSizes.sizeOrDefault(clips, 10));
        for (Clip clip : (Iterable<Clip>) clips) {
            ClipRecord record;
            if (clip instanceof Clip.Image) {
                Clip.Image image = (Clip.Image) clip;
                record = new ClipRecord.Image(clip.getId(), clip.getTrack(), image.getStart(), image.getDuration(),
                        clip.getPosition(), clip.getScale(), image.path);
            } else if (clip instanceof Clip.Gap) {
                Clip.Gap gap = (Clip.Gap) clip;
                record = new ClipRecord.Gap(clip.getId(), clip.getTrack(), gap.getStart(), gap.getDuration(),
                        clip.getPosition(), clip.getScale());
            } else if (clip instanceof Clip.Text) {
                Clip.Text text = (Clip.Text) clip;
                record = new ClipRecord.Text(clip.getId(), clip.getTrack(), text.getStart(), text.getDuration(),
                        clip.getPosition(), clip.getScale(), text.text, text.font, text.color);
            } else if (clip instanceof Clip.Sticker) {
                Clip.Sticker sticker = (Clip.Sticker) clip;
                record = new ClipRecord.Sticker(clip.getId(), clip.getTrack(), sticker.getStart(),
                        sticker.getDuration(), clip.getPosition(), clip.getScale(), sticker.stickerId);
            } else if (clip instanceof Clip.Shape) {
                Clip.Shape shape = (Clip.Shape) clip;
                record = new ClipRecord.Shape(clip.getId(), clip.getTrack(), shape.getStart(), shape.getDuration(),
                        clip.getPosition(), clip.getScale(), shape.shape, shape.color);
            } else if (clip instanceof Clip.Video) {
                Clip.Video video = (Clip.Video) clip;
                // Video reads its start and duration fields directly, while the earlier subtypes
                // go through their getters.
                record = new ClipRecord.Video(clip.getId(), clip.getTrack(), video.start, video.duration,
                        clip.getPosition(), clip.getScale(), video.uri);
            } else {
                // Audio is the last accepted subtype, so anything else ends up here.
                if (!(clip instanceof Clip.Audio)) {
                    throw new NoWhenBranchMatchedException();
                }
                Clip.Audio audio = (Clip.Audio) clip;
                record = new ClipRecord.Audio(clip.getId(), clip.getTrack(), audio.start, audio.duration,
                        clip.getPosition(), clip.getScale());
            }
            records.add(record);
        }
        return new CompositionRecord(id, records);
    }

    public final FormatRequest toFormatRequest(OutputFormat format) {
        // Width, height and frame rate are copied unchanged.
        return new FormatRequest(format.width, format.height, format.frameRate);
    }

    public final ExportRequest toExportRequest(ExportConfig config) {
        // Quality is sent as its getValue() form rather than the enum itself.
        return new ExportRequest(config.quality.getValue(), config.fileName, toFormatRequest(config.format),
                config.includeAudio, config.watermark, null);
    }
}
