package repository;

import java.util.List;

import app.effects2.SourceType;
import app.effects2.VideoFilterInfo;

/**
 * Source of the colour filters the filters panel lists for a media source.
 */
public interface FilterDataSource {
    List<VideoFilterInfo> loadFilters(SourceType sourceType);
}
