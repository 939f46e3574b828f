package repository;

import app.domain.Result2;

import app.effects2.EffectCollection;
import app.effects2.EffectInfo;
import app.effects2.EffectSettings;
import app.effects2.SourceType;

import java.util.List;

import op.d_2;

/**
 * Each Object-returning method receives its result type through the d_2 parameter.
 */
public interface ItemRepository {

    Object getAllItems(d_2<? super List<EffectCollection>> continuation);

    Object getItemsFor(SourceType bgType, d_2<? super List<EffectCollection>> continuation);

    Object getSettings(d_2<? super List<EffectInfo>> continuation);

    Object updateSetting(EffectInfo effectInfo, d_2<? super Result2<EffectSettings>> continuation);

    Object getSettingsFor(SourceType bgType, d_2<? super List<EffectInfo>> continuation);

    /**
     * The only method that returns its result directly.
     */
    List<EffectInfo> sortSettings(List<EffectInfo> list);

    Object findSetting(String id, d_2<? super EffectInfo> continuation);
}
