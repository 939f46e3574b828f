/*
 * Reads the bundled collections asset and turns it into CollectionInfo objects. The body runs to
 * completion without suspending. It reads sdk/effects_collections.json as text, decodes it into
 * CollectionData, and then looks up each id from ids in the icons and effects maps. The output
 * keeps the order of ids, and reading or decoding errors are not caught, so they reach the caller.
 */
package effects.data;

import android.content.Context;
import android.net.Uri;

import effects.model.CollectionInfo;
import effects.serialization.CollectionData;
import effects.serialization.EffectDataReader;
import effects2.EffectId;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@DebugMetadata(
        f = "EffectsDataSource.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.velbero.sdk.vochieffects.effects.data.EffectsDataSource$readCollections$2"
)
public final class ReadCollectionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectsDataSourceDeps dataSource;

    // Keeps the data-source dependencies so that create can copy them into a fresh instance for
    // each run.
    public ReadCollectionsCoroutine(EffectsDataSourceDeps dataSource, Continuation<? super ReadCollectionsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Continuation<Unit> create(@Nullable Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReadCollectionsCoroutine(dataSource, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        // Each invoke makes a new instance with the same dependencies and starts it directly with
        // Unit, so runs started this way never share state.
        return ((ReadCollectionsCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any asset is read.
        ResultKt.throwOnFailure(result);
        EffectsDataSourceDeps dataSource = this.dataSource;
        EffectDataReader assetReader = dataSource.assetReader;
        Context context = dataSource.context;
        Objects.requireNonNull(assetReader);
        Json json = Json.Default;
        String collectionsJson = assetReader.readText(context.getAssets(), "sdk/effects_collections.json");
        CollectionData collectionData = (CollectionData) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(CollectionData.class)), collectionsJson);
        Iterable<String> collectionIds = collectionData.ids;
        // collectionSizeOrDefault takes the size of ids when it is a Collection and 10 otherwise;
        // it is used only to size the list up front.
        ArrayList<CollectionInfo> collections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collectionIds, 10));
        for (String collectionId : collectionIds) {
            // An id with no entry in icons gets a null icon URI, while a present path is turned
            // into a preview URI through the effect repository.
            String iconPath = collectionData.icons.get(collectionId);
            Uri iconUri = iconPath != null ? assetReader.effectRepository.getPreviewUri(iconPath) : null;
            List<String> effectKeys = collectionData.effects.get(collectionId);
            // A collection without an effects entry gets an empty effect list
            List effects;
            if (effectKeys != null) {
                // Each key string is wrapped in an EffectId in its listed order. For example, if
                // c1 maps to a and b, collection c1 gets the ids a then b.
                ArrayList<EffectId> effectIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effectKeys, 10));
                effects = effectIds;
                for (String effectKey : effectKeys) {
                    effectIds.add(new EffectId(effectKey));
                }
            } else {
                effects = CollectionsKt.emptyList();
            }
            collections.add(new CollectionInfo(collectionId, iconUri, effects, null));
        }
        return collections;
    }
}
