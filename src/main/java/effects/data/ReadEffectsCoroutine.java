package effects.data;

import android.content.Context;
import android.net.Uri;

import effects.serialization.EffectData;
import effects.serialization.EffectDataReader;
import effects.serialization.EffectProperty;
import effects.serialization.InteractiveSettingsData;
import effects.serialization.UnknownEffectPropertiesException;
import effects2.EffectInfo;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptyMap;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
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
 * Builds one EffectInfo per folder under sdk/effects_info, in the order the asset listing returns
 * them, since the LinkedHashMap keeps insertion order. A missing or unparseable effect.json fails
 * the whole read. Missing or unparseable properties, interactive settings and release dates only
 * fall back to defaults.
 */
@DebugMetadata(
        f = "EffectsDataSource.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.velbero.sdk.vochieffects.effects.data.EffectsDataSource$readEffects$2"
)
public final class ReadEffectsCoroutine extends SuspendLambda implements Function2 {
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
        return ((ReadEffectsCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            dc.e_2.x(result);
            EffectsDataSourceDeps dataSource = this.dataSource;
            EffectDataReader assetReader = dataSource.assetReader;
            Context context = dataSource.context;
            Objects.requireNonNull(assetReader);
            String[] propertyFolders = context.getAssets().list("sdk/client_effects_properties");
            // AssetManager.list may return null. It is treated as no folders, so an absent
            // directory gives an empty result.
            if (propertyFolders == null) {
                propertyFolders = new String[0];
            }
            String[] effectFolders = context.getAssets().list("sdk/effects_info");
            if (effectFolders == null) {
                effectFolders = new String[0];
            }
            int mapCapacity = nm.i_2.k(effectFolders.length);
            int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
            LinkedHashMap<String, EffectData> effectsByFolder = new LinkedHashMap<>(initialCapacity);
            for (String folder : effectFolders) {
                sq.a_2 json = sq.a_2.d;
                String effectJson = assetReader.readText(context.getAssets(), "sdk/effects_info/" + folder + "/effect.json");
                // The map is keyed by folder name, but the properties and interactive-settings
                // lookups below use effect.key. Those files are found only when the key matches
                // the folder they live in.
                effectsByFolder.put(folder, (EffectData) json.c(l4.b_2.e(json.b, wp.x_2.b(EffectData.class)), effectJson));
            }
            List<String> propertyFolderList = Arrays.asList(propertyFolders);
            Collection<EffectData> effects = effectsByFolder.values();
            ArrayList<String> effectKeys = new ArrayList<>(mp.l_2.T(effects, 10));
            for (EffectData effect : effects) {
                effectKeys.add(effect.key);
            }
            // Property folders without matching effect info are reported
            Collection knownKeys = ab.s1_2.h(effectKeys, propertyFolderList);
            List unknownFolders;
            if (knownKeys.isEmpty()) {
                unknownFolders = mp.r_2.q0(propertyFolderList);
            } else {
                ArrayList<String> filtered = new ArrayList<>();
                // Keeps property folders whose name is no effect key.
                for (String folder : propertyFolderList) {
                    if (!knownKeys.contains(folder)) {
                        filtered.add(folder);
                    }
                }
                unknownFolders = filtered;
            }
            if (!unknownFolders.isEmpty()) {
                for (String folder : (List<String>) unknownFolders) {
                    // Unknown folders are only logged; they never fail the read or add an effect.
                    EffectDataReader.logger.log(new UnknownEffectPropertiesException(folder));
                }
            }
            ArrayList<EffectInfo> effectInfos = new ArrayList<>(effectsByFolder.size());
            for (Map.Entry<String, EffectData> entry : effectsByFolder.entrySet()) {
                EffectData effect = entry.getValue();
                // Optional files that are missing or unreadable are treated as absent
                Object propertiesResult;
                try {
                    sq.a_2 json = sq.a_2.d;
                    String propertiesJson = assetReader.readText(context.getAssets(), "sdk/client_effects_properties/" + effect.key + "/properties.json");
                    propertiesResult = (EffectProperty) json.c(l4.b_2.e(json.b, wp.x_2.b(EffectProperty.class)), propertiesJson);
                } catch (Throwable e) {
                    propertiesResult = new Result.Failure(e);
                }
                // Any throwable, including a parse error, leaves properties null, and the effect
                // loads with the fallbacks below.
                if (propertiesResult instanceof Result.Failure) {
                    propertiesResult = null;
                }
                EffectProperty properties = (EffectProperty) propertiesResult;
                Object settingsResult;
                try {
                    sq.a_2 json = sq.a_2.d;
                    String settingsJson = assetReader.readText(context.getAssets(), "sdk/effects_info/" + effect.key + "/interactiveSettings.json");
                    settingsResult = (InteractiveSettingsData) json.c(l4.b_2.e(json.b, wp.x_2.b(InteractiveSettingsData.class)), settingsJson);
                } catch (Throwable e) {
                    settingsResult = new Result.Failure(e);
                }
                if (settingsResult instanceof Result.Failure) {
                    settingsResult = null;
                }
                InteractiveSettingsData interactiveSettings = (InteractiveSettingsData) settingsResult;
                String key = effect.key;
                int index = effect.index;
                String title = effect.title;
                Uri previewUri = assetReader.uriResolver.effectUri(key);
                Object dateResult;
                // An unparseable date becomes null instead of failing the effect.
                try {
                    String releaseDate = effect.releaseDate;
                    if (releaseDate != null) {
                        dateResult = LocalDate.parse(releaseDate, assetReader.dateFormatter);
                    } else {
                        dateResult = null;
                    }
                } catch (Throwable e) {
                    dateResult = new Result.Failure(e);
                }
                if (dateResult instanceof Result.Failure) {
                    dateResult = null;
                }
                LocalDate date = (LocalDate) dateResult;
                EffectData.Meta meta = effect.meta;
                Boolean enabled = meta != null ? meta.enabled : null;
                EffectInfo.MediaType mediaType;
                // Exactly one media type maps to PHOTO or VIDEO. Zero or several types map to ALL.
                if (effect.mediaTypes.size() == 1) {
                    EffectData.MediaType singleType = mp.r_2.Z(effect.mediaTypes);
                    switch (singleType) {
                        case PHOTO:
                            mediaType = EffectInfo.MediaType.PHOTO;
                            break;
                        case VIDEO:
                            mediaType = EffectInfo.MediaType.VIDEO;
                            break;
                        default:
                            throw new wa.b_2();
                    }
                } else {
                    mediaType = EffectInfo.MediaType.ALL;
                }
                boolean available;
                // A properties file decides availability outright. Without one, the effect is
                // available only when releaseDate is null or empty. A date string that failed to
                // parse above still counts as set, so the effect is unavailable.
                if (properties != null) {
                    available = properties.available;
                } else {
                    String releaseDate = effect.releaseDate;
                    available = releaseDate == null || releaseDate.length() == 0;
                }
                boolean hidden = properties != null ? properties.hidden : false;
                String description;
                if (properties != null) {
                    description = properties.description;
                } else {
                    description = null;
                }
                // A missing description is stored as "", never null.
                String descriptionText = description == null ? "" : description;
                sq.w_2 config = effect.config;
                String configText = config != null ? config.toString() : "";
                Map propertyValues;
                // Values come from properties.values first, then effect.defaultProperties, then an
                // empty map.
                if (properties == null || (propertyValues = properties.values) == null) {
                    propertyValues = effect.defaultProperties;
                    if (propertyValues == null) {
                        propertyValues = EmptyMap.INSTANCE;
                    }
                }
                EffectInfo.Parameters parameters;
                if (!propertyValues.isEmpty()) {
                    Set keys;
                    // Keys are chosen independently of values: properties.keys, then meta.keys,
                    // then an empty set. Values may therefore come from defaults while keys come
                    // from properties.
                    if (properties == null || (keys = properties.keys) == null) {
                        EffectData.Meta effectMeta = effect.meta;
                        if (effectMeta != null) {
                            keys = effectMeta.keys;
                        } else {
                            keys = null;
                        }
                        if (keys == null) {
                            keys = EmptySet.INSTANCE;
                        }
                    }
                    Map emptyMap = EmptyMap.INSTANCE;
                    parameters = new EffectInfo.Parameters(propertyValues, keys, null, emptyMap, 4);
                } else {
                    parameters = new EffectInfo.Parameters(null, null, null, null, 15);
                }
                List<String> tags = effect.tags;
                EffectInfo.Interactivity interactivity;
                // Without interactive settings, the effect gets an empty interaction list.
                if (interactiveSettings == null) {
                    List emptyList = EmptyList.INSTANCE;
                    interactivity = new EffectInfo.Interactivity(emptyList);
                } else {
                    ArrayList triggers = new ArrayList<>(mp.l_2.T(interactiveSettings.triggers, 10));
                    for (InteractiveSettingsData.Trigger trigger : interactiveSettings.triggers) {
                        // Event and action are stored by their enum names, so renaming an enum
                        // constant changes the stored strings.
                        triggers.add(new EffectInfo.Interaction.Trigger(trigger.id, trigger.event.name, trigger.action.name));
                    }
                    ArrayList controls = new ArrayList<>(mp.l_2.T(interactiveSettings.controls, 10));
                    for (InteractiveSettingsData.Control control : interactiveSettings.controls) {
                        InteractiveSettingsData.ControlType type = control.type;
                        EffectInfo.Interaction.ControlType controlType;
                        switch (type) {
                            case INCREMENT:
                                controlType = EffectInfo.Interaction.ControlType.INCREMENT;
                                break;
                            case EDIT:
                                controlType = EffectInfo.Interaction.ControlType.EDIT;
                                break;
                            default:
                                throw new wa.b_2();
                        }
                        controls.add(new EffectInfo.Interaction.Control(control.id, control.parameter, controlType));
                    }
                    ArrayList sliders = new ArrayList<>(mp.l_2.T(interactiveSettings.sliders, 10));
                    for (InteractiveSettingsData.Slider slider : interactiveSettings.sliders) {
                        sliders.add(new EffectInfo.Interaction.Slider(slider.id, slider.parameter, slider.value));
                    }
                    List interactions = mp.r_2.k0(mp.r_2.k0(triggers, controls), sliders);
                    interactivity = new EffectInfo.Interactivity(interactions);
                }
                effectInfos.add(new EffectInfo(index, key, title, previewUri, date, enabled, mediaType, available, hidden, descriptionText, configText, parameters, tags, interactivity, null));
            }
            return effectInfos;
        } catch (Throwable thrown) {
            // Every failure, including a checked IOException from the asset listing, leaves here
            // unwrapped. sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the asset manager without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
