/*
 * Turns model objects into storage and export records: a Composition becomes a CompositionRecord
 * whose clip records keep the clips' order, and an ExportConfig becomes an ExportRequest with a
 * nested FormatRequest. Each clip is matched by instanceof against seven subtypes and copied into
 * the record type of the same name; every record gets id, track, start, duration, position and
 * scale, plus the fields only that subtype has. The mapper keeps no state, so one instance can
 * serve any number of calls.
 */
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
 * without a branch throws NoWhenBranchMatchedException instead of falling back to a default.
 */
public final class StorageRecordMapper {
    
    public StorageRecordMapper() {
        super();
    }

    public final CompositionRecord toCompositionRecord(Composition composition) {
        String id = composition.id;
        Iterable clips = composition.clips;
        // Only the initial capacity comes from the clips, with 10 as the fallback handed to the
        // helper; the list grows past it as needed.
        List<ClipRecord> records = new ArrayList<>(CollectionSizes.sizeOrDefault(clips, 10));
        // The clips are a raw Iterable cast per element; an element that is not a Clip throws
        // ClassCastException.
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
                // Video and Audio take start and duration from their fields, while the other
                // subtypes go through getStart and getDuration.
                record = new ClipRecord.Video(clip.getId(), clip.getTrack(), video.start, video.duration,
                        clip.getPosition(), clip.getScale(), video.uri);
            } else {
                // A Clip subtype missing from this chain throws here, and the whole composition
                // then fails to map.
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
        return new FormatRequest(format.width, format.height, format.frameRate);
    }

    public final ExportRequest toExportRequest(ExportConfig config) {
        // Quality is stored by its getValue, and the format is mapped through toFormatRequest; the
        // last argument is always null.
        return new ExportRequest(config.quality.getValue(), config.fileName, toFormatRequest(config.format),
                config.includeAudio, config.watermark, null);
    }
}
