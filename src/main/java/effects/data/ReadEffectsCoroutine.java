/*
 * Builds the list of EffectInfo from bundled assets. Every folder under sdk/effects_info must hold
 * an effect.json, which is decoded and keyed by folder name. Folders under
 * sdk/client_effects_properties that match no effect are logged as warnings. For each effect,
 * optional properties.json and interactiveSettings.json files add to the data from effect.json,
 * and properties wins where both define a release date, values or keys. The result follows the
 * folder listing order, and any error that is not caught is rethrown unchanged to the caller.
 */
package effects.data;

import android.content.Context;
import android.net.Uri;

import effects.serialization.EffectData;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectProperty;
import effects.serialization.InteractiveSettingsData;
import effects.serialization.UnknownEffectPropertiesException;
import effects2.EffectInfo;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The body of this suspend lambda never suspends; it returns the finished list in one pass.
 */
@DebugMetadata(
        f = "EffectsDataSource.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.velbero.sdk.vochieffects.effects.data.EffectsDataSource$readEffects$2"
)
public final class ReadEffectsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectsDataSourceDeps dataSource;

    public ReadEffectsCoroutine(EffectsDataSourceDeps dataSource, Continuation<? super ReadEffectsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Continuation<Unit> create(@Nullable Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReadEffectsCoroutine(dataSource, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        // Each invoke creates a new instance holding the same dependencies and runs its body
        // directly with Unit.
        return ((ReadEffectsCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume result is rethrown here, before any asset folder is listed.
            ResultKt.throwOnFailure(result);
            EffectsDataSourceDeps dataSource = this.dataSource;
            EffectDataReader assetReader = dataSource.assetReader;
            Context context = dataSource.context;
            Objects.requireNonNull(assetReader);
            String[] propertyFolders = context.getAssets().list("sdk/client_effects_properties");
            // AssetManager.list may return null, and an empty array is used instead so that the
            // loops below simply run zero times.
            if (propertyFolders == null) {
                propertyFolders = new String[0];
            }
            String[] effectFolders = context.getAssets().list("sdk/effects_info");
            if (effectFolders == null) {
                effectFolders = new String[0];
            }
            int mapCapacity = MapsKt.mapCapacity(effectFolders.length);
            // mapCapacity sizes the map for the folder count with headroom for the load factor,
            // and the result is raised to at least 16. For example, 5 folders give 7, which is
            // raised to 16, while 30 folders give 41.
            int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
            LinkedHashMap<String, EffectData> effectsByFolder = new LinkedHashMap<>(initialCapacity);
            for (String folder : effectFolders) {
                Json json = Json.Default;
                // A folder whose effect.json is missing or cannot be decoded is not skipped: the
                // exception ends the whole read.
                String effectJson = assetReader.readText(context.getAssets(), "sdk/effects_info/" + folder + "/effect.json");
                // The map is keyed by folder name, which is the effect's key for the properties and
                // interactive-settings lookups below.
                effectsByFolder.put(folder, (EffectData) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(EffectData.class)), effectJson));
            }
            List<String> propertyFolderList = Arrays.asList(propertyFolders);
            Collection<String> effects = effectsByFolder.keySet();
            // The keys are copied into a list so they can be intersected with the property folder
            // names.
            ArrayList<String> effectKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(effects, 10));
            for (String effect : effects) {
                effectKeys.add(effect);
            }
            // Property folders without matching effect info are reported
            Collection knownKeys = CollectionsKt.intersect(effectKeys, propertyFolderList);
            List unknownFolders;
            // When no property folder matches an effect, every property folder counts as unknown;
            // otherwise only those outside the intersection do. For example, effects a and b with
            // property folders b and c give one warning, for c.
            if (knownKeys.isEmpty()) {
                unknownFolders = CollectionsKt.toList(propertyFolderList);
            } else {
                ArrayList<String> filtered = new ArrayList<>();
                for (String folder : propertyFolderList) {
                    if (!knownKeys.contains(folder)) {
                        filtered.add(folder);
                    }
                }
                unknownFolders = filtered;
            }
            if (!unknownFolders.isEmpty()) {
                for (String folder : (List<String>) unknownFolders) {
                    // Each unknown folder is logged once as a warning through the reader's shared
                    // logger, and reading continues.
                    EffectDataReader.logger.w(new UnknownEffectPropertiesException(folder));
                }
            }
            ArrayList<EffectInfo> effectInfos = new ArrayList<>(effectsByFolder.size());
            for (Map.Entry<String, EffectData> entry : effectsByFolder.entrySet()) {
                EffectData effect = entry.getValue();
                String key = entry.getKey();
                // Optional files that are missing or unreadable are treated as absent
                Object propertiesResult;
                try {
                    Json json = Json.Default;
                    String propertiesJson = assetReader.readAsset(context.getAssets(), "sdk/client_effects_properties/" + key + "/properties.json");
                    propertiesResult = (EffectProperty) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(EffectProperty.class)), propertiesJson);
                } catch (Throwable e) {
                    propertiesResult = ResultKt.createFailure(e);
                }
                if (propertiesResult instanceof Result.Failure) {
                    propertiesResult = null;
                }
                EffectProperty properties = (EffectProperty) propertiesResult;
                Object settingsResult;
                try {
                    Json json = Json.Default;
                    String settingsJson = assetReader.readAsset(context.getAssets(), "sdk/effects_info/" + key + "/interactiveSettings.json");
                    settingsResult = (InteractiveSettingsData) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(InteractiveSettingsData.class)), settingsJson);
                } catch (Throwable e) {
                    settingsResult = ResultKt.createFailure(e);
                }
                if (settingsResult instanceof Result.Failure) {
                    settingsResult = null;
                }
                InteractiveSettingsData interactiveSettings = (InteractiveSettingsData) settingsResult;
                int index = effect.index;
                String title = effect.devName;
                Uri previewUri = assetReader.effectRepository.getDownloadUri(key);
                Object dateResult;
                try {
                    // The release date from properties is used ahead of the one in effect.json.
                    // The chosen text is parsed with the reader's formatter, and a parse error
                    // leaves the date null instead of failing the effect.
                    String releaseDate = properties != null && properties.releaseDate != null ? properties.releaseDate : effect.releaseDate;
                    if (releaseDate != null) {
                        dateResult = LocalDate.parse(releaseDate, assetReader.dateFormatter);
                    } else {
                        dateResult = null;
                    }
                } catch (Throwable e) {
                    dateResult = ResultKt.createFailure(e);
                }
                if (dateResult instanceof Result.Failure) {
                    dateResult = null;
                }
                LocalDate date = (LocalDate) dateResult;
                EffectData.OptionalSettings meta = effect.optionals;
                // enabled stays null when effect.json has no optionals block; otherwise it takes
                // the invertedMask value.
                Boolean enabled = meta != null ? meta.invertedMask : null;
                EffectInfo.Target mediaType;
                // With exactly one entry in mediaTypes, the first element of pipelineTypes picks
                // PHOTO or VIDEO; any other count, including zero, gives ALL.
                if (effect.mediaTypes.size() == 1) {
                    EffectData.MediaType singleType = (EffectData.MediaType) CollectionsKt.first(effect.pipelineTypes);
                    switch (singleType) {
                        case PHOTO:
                            mediaType = EffectInfo.Target.PHOTO;
                            break;
                        case VIDEO:
                            mediaType = EffectInfo.Target.VIDEO;
                            break;
                        // Any other value throws NoWhenBranchMatchedException, which ends the
                        // whole read.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    mediaType = EffectInfo.Target.ALL;
                }
                // Without a properties file, hidden and available are both false.
                boolean hidden = properties != null ? properties.hidden : false;
                boolean available = properties != null ? properties.isVulkanEffect : false;
                String description;
                if (properties != null) {
                    description = properties.resourcePrefix;
                } else {
                    description = null;
                }
                // A missing resource prefix is stored as "", never null.
                String descriptionText = description == null ? "" : description;
                JsonObject config = effect.config;
                // The config JSON object is kept as its serialized text, or as empty text when it
                // is absent.
                String configText = config != null ? config.toString() : "";
                Map propertyValues;
                // Values come from properties.localizedSettings first, then the effect's
                // localizedSettings, then an empty map.
                if (properties == null || (propertyValues = properties.values) == null) {
                    propertyValues = effect.defaultProperties;
                    if (propertyValues == null) {
                        propertyValues = MapsKt.emptyMap();
                    }
                }
                EffectInfo.Parameters parameters;
                // Parameters carry values only when some source supplied a non-empty map. An empty
                // map from every source gives parameters built with null fields.
                if (!propertyValues.isEmpty()) {
                    Set keys;
                    // Inverted settings are chosen independently of the values: properties first,
                    // then the effect's optionals, then an empty set.
                    if (properties == null || (keys = properties.keys) == null) {
                        EffectData.OptionalSettings effectMeta = effect.optionals;
                        if (effectMeta != null) {
                            keys = effectMeta.keys;
                        } else {
                            keys = null;
                        }
                        if (keys == null) {
                            keys = SetsKt.emptySet();
                        }
                    }
                    Map emptyMap = MapsKt.emptyMap();
                    parameters = new EffectInfo.Parameters(propertyValues, keys, null, emptyMap, 4);
                } else {
                    parameters = new EffectInfo.Parameters(null, null, null, null, 15);
                }
                // Tags come from the effect's resources list, or an empty list when that is
                // absent.
                List<String> tags = effect.resources != null ? effect.resources : CollectionsKt.emptyList();
                EffectInfo.Interactivity interactivity;
                // Without interactive settings, the effect gets an empty action list.
                if (interactiveSettings == null) {
                    List emptyList = CollectionsKt.emptyList();
                    interactivity = new EffectInfo.Interactivity(emptyList);
                } else {
                    ArrayList triggers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interactiveSettings.drag, 10));
                    for (InteractiveSettingsData.DragSetting trigger : interactiveSettings.drag) {
                        // Each drag action takes its x and y property names from the coordinate
                        // objects of the setting.
                        triggers.add(new EffectInfo.EffectAction.Drag(trigger.objectName, trigger.xCoordinate.property, trigger.yCoordinate.property));
                    }
                    ArrayList controls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interactiveSettings.tap, 10));
                    for (InteractiveSettingsData.TapSetting control : interactiveSettings.tap) {
                        InteractiveSettingsData.TapAction type = control.action;
                        EffectInfo.EffectAction.TapAction controlType;
                        // INCREMENT and EDIT map one to one onto the EffectInfo tap actions; any
                        // other value throws and ends the read.
                        switch (type) {
                            case INCREMENT:
                                controlType = EffectInfo.EffectAction.TapAction.INCREMENT;
                                break;
                            case EDIT:
                                controlType = EffectInfo.EffectAction.TapAction.EDIT;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        controls.add(new EffectInfo.EffectAction.Tap(control.objectName, control.property, controlType));
                    }
                    ArrayList sliders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interactiveSettings.zoom, 10));
                    for (InteractiveSettingsData.ZoomSetting slider : interactiveSettings.zoom) {
                        sliders.add(new EffectInfo.EffectAction.Zoom(slider.objectName, slider.property, slider.strength));
                    }
                    // Actions are joined drag first, then tap, then zoom. For example, one drag,
                    // two taps and no zoom give three actions, with the drag at index 0.
                    List interactions = CollectionsKt.plus(CollectionsKt.plus((Collection) triggers, (Iterable) controls), (Iterable) sliders);
                    interactivity = new EffectInfo.Interactivity(interactions);
                }
                // Effects are appended in the map's insertion order, which is the order in which
                // the effect folders were listed.
                effectInfos.add(new EffectInfo(index, key, title, previewUri, date, enabled, mediaType, hidden, available, descriptionText, configText, parameters, tags, interactivity, null));
            }
            return effectInfos;
        } catch (Throwable thrown) {
            // Any throwable from the body, including a checked IOException from asset listing, is
            // rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the asset manager without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates without a throws
        // clause. The method never returns normally, and its RuntimeException return type only
        // lets the caller write throw.
        throw (T) thrown;
    }
}
