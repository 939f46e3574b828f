/*
 * Declares access to effect collections and effect settings, with Kotlin suspending lookups by
 * source type or id and an update that yields a Result2 of the effect settings.
 */
package repository;

import app.domain.Result2;

import app.effects2.EffectCollection;
import app.effects2.EffectInfo;
import app.effects2.EffectSettings;
import app.effects2.SourceType;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each Object-returning method receives its result type through the Continuation parameter.
 */
public interface ItemRepository {

    Object getAllItems(Continuation<? super List<EffectCollection>> continuation);

    Object getItemsFor(SourceType bgType, Continuation<? super List<EffectCollection>> continuation);

    Object getSettings(Continuation<? super List<EffectInfo>> continuation);

    Object updateSetting(EffectInfo effectInfo, Continuation<? super Result2<EffectSettings>> continuation);

    Object getSettingsFor(SourceType bgType, Continuation<? super List<EffectInfo>> continuation);

    /**
     * Unlike the other methods, this one takes no Continuation and returns its list right away.
     */
    List<EffectInfo> sortSettings(List<EffectInfo> list);

    Object findSetting(String id, Continuation<? super EffectInfo> continuation);
}
