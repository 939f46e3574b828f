/*
 * Coroutine body that reads an effect's setting definitions from its native engine and turns them
 * into the EffectSettings for that effect. It creates a JNI Effect, initializes it, fetches the
 * config JSON, releases it, and then decodes the JSON into a list of SettingConfig with the data
 * source's lenient Json. A filtering pass keeps the settings that saSettings lists and whose
 * constraints can be represented. A mapping pass then converts each one into a typed Setting with
 * its label, interactive and realtime flags, clamped bounds and inversion flag. The work has no
 * suspension point, so it completes in a single invokeSuspend call.
 */
package effects.data;

import android.graphics.Color;

import com.velbero.jni.Effect;
import effects.settings.SettingConfig;
import effects.settings.SettingConfig.BoolConfig;
import effects.settings.SettingConfig.ColorConfig;
import effects.settings.SettingConfig.FileConfig;
import effects.settings.SettingConfig.FloatConfig;
import effects.settings.SettingConfig.FloatConfig.FloatConstraint.FloatBounds;
import effects.settings.SettingConfig.IntConfig;
import effects.settings.SettingConfig.IntConfig.IntConstraint.IntBounds;
import effects.settings.SettingConfig.IntConfig.IntConstraint.IntVariants;
import effects.settings.SettingConfig.StringConfig;
import effects.settings.SettingConfig.StringConfig.StringConstraint.StringRegex;
import effects.settings.SettingConfig.StringConfig.StringConstraint.StringVariants;
import effects2.EffectInfo;
import effects2.EffectInfo.InteractiveSettings;
import effects2.EffectSettings;
import effects2.Setting;
import effects2.Setting.BooleanSetting;
import effects2.Setting.ColorSetting;
import effects2.Setting.FloatSetting;
import effects2.Setting.IntOptionsSetting;
import effects2.Setting.IntSetting;
import effects2.Setting.StringOptionsSetting;
import effects2.Setting.StringSetting;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KTypeProjection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.velbero.sdk.vochieffects.effects.data.EffectSettingsDataSource$obtainEffectSettings$2", f = "EffectSettingsDataSource.kt", l = {}, m = "invokeSuspend")
public final class ObtainEffectSettingsJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super EffectSettings>, Object> {
    // Effect being described; it supplies the native ids and default config plus per-setting
    // metadata: labels, overrides, inverted names and interactive properties.
    public final EffectInfo $effect;
    // Owner that supplies the shared logger and the lazily built Json decoder.
    public final EffectSettingsDataSource this$0;

    public ObtainEffectSettingsJob(EffectInfo effect, EffectSettingsDataSource dataSource, Continuation<? super ObtainEffectSettingsJob> completion) {
        super(2, (Continuation) completion);
        this.$effect = effect;
        this.this$0 = dataSource;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Produces a fresh copy bound to the new continuation so that each run starts with clean
        // state; invoke below runs that copy immediately.
        return (Continuation<Unit>) (Continuation) new ObtainEffectSettingsJob(this.$effect, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super EffectSettings> p2) {
        return ((ObtainEffectSettingsJob) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        EffectSettingsDataSource.logger.debug(new ObtainEffectSettingsStartLog(this.$effect));
        // The native effect is built from the library id, effect id, mask-inversion flag and
        // default config, used only to read its settings JSON, and released before decoding
        // starts.
        Effect jniEffect = new Effect(this.$effect.libId, this.$effect.id, this.$effect.invertMask, this.$effect.defaultConfig);
        jniEffect.initialize();
        String config = jniEffect.getEffectConfig();
        jniEffect.release();
        EffectSettingsDataSource.logger.info(new ObtainEffectSettingsUriLog(config));
        Json json = (Json) this.this$0.lazyCache$delegate.getValue();
        // Decodes the string as List<SettingConfig> through a serializer looked up from the
        // reflected type. Unknown keys are ignored, but malformed JSON throws and fails the job
        // with that exception.
        List<SettingConfig> settings = (List) json.decodeFromString(SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(SettingConfig.class)))), config);
        EffectSettingsDataSource.logger.info(new ObtainEffectSettingsListLog(settings));
        // keep only settings that are listed for the effect and have usable constraints
        List<SettingConfig> settingsBySetting = new ArrayList<>();
        // FileConfig entries are always dropped, as are int and float configs without constraints
        // and string configs whose constraint is present but is not a variants list. Every other
        // config is kept only when its name is a key of saSettings; for example, an IntConfig
        // named "size" with bounds survives only if saSettings has the key "size".
        for (SettingConfig settingConfig : settings) {
            boolean keepSetting;
            if (settingConfig instanceof FileConfig) {
                keepSetting = false;
            } else if (settingConfig instanceof IntConfig && ((IntConfig) settingConfig).constraints == null) {
                keepSetting = false;
            } else if (settingConfig instanceof FloatConfig && ((FloatConfig) settingConfig).constraints == null) {
                keepSetting = false;
            } else if (settingConfig instanceof StringConfig) {
                if (((StringConfig) settingConfig).constraints != null && !(((StringConfig) settingConfig).constraints instanceof StringVariants)) {
                    keepSetting = false;
                } else {
                    keepSetting = this.$effect.settingsInfo.saSettings.containsKey(settingConfig.getName());
                }
            } else {
                keepSetting = this.$effect.settingsInfo.saSettings.containsKey(settingConfig.getName());
            }
            if (keepSetting) {
                settingsBySetting.add(settingConfig);
            }
        }
        EffectInfo effect = this.$effect;
        List<Setting> settingList = new ArrayList<>();
        for (SettingConfig settingConfig : settingsBySetting) {
            // The label is the value mapped in saSettings, falling back to the raw setting name
            // when that value is null.
            String label = effect.settingsInfo.saSettings.get(settingConfig.getName());
            if (label == null) {
                label = settingConfig.getName();
            }
            InteractiveSettings interactiveSettings = effect.interactiveSettings;
            String name = settingConfig.getName();
            // A setting is interactive when the effect's interactive properties list its name.
            // Realtime defaults to false when the config leaves it null.
            boolean isInteractive = interactiveSettings.properties.contains(name);
            Boolean isRealtime = settingConfig.getIsRealtime();
            boolean isRealtimeSetting = isRealtime != null ? isRealtime.booleanValue() : false;
            // Stays null for configs that no branch can represent, such as int constraints that
            // are neither bounds nor variants, or float constraints that are not bounds. Such
            // configs are left out of the result.
            Setting setting = null;
            if (settingConfig instanceof BoolConfig) {
                boolean value = ((BoolConfig) settingConfig).value;
                // The config value fills both value slots, and the last flag is set when
                // invertedSettings lists the name.
                setting = new BooleanSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive, effect.settingsInfo.invertedSettings.contains(settingConfig.getName()));
            } else if (settingConfig instanceof StringConfig) {
                // Variants become an options setting with the config's option list, and a null
                // constraint goes to the plain StringSetting branch below.
                if (((StringConfig) settingConfig).constraints instanceof StringVariants) {
                    String value = ((StringConfig) settingConfig).value;
                    setting = new StringOptionsSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive, ((StringVariants) ((StringConfig) settingConfig).constraints).options);
                } else if (!(((StringConfig) settingConfig).constraints instanceof StringRegex)) {
                    String value = ((StringConfig) settingConfig).value;
                    setting = new StringSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive);
                }
            } else if (settingConfig instanceof IntConfig) {
                if (((IntConfig) settingConfig).constraints instanceof IntBounds) {
                    // An override range stored as doubles can only narrow the config bounds. Each
                    // end is truncated to an int, the minimum is raised to the config min, and the
                    // maximum is lowered to the config max. For example, bounds 0..100 with
                    // override -5.7..80.9 give -5 raised to 0 and 80, so the result is 0..80.
                    ClosedRange boundsOverride = (ClosedFloatingPointRange<Double>) effect.settingsInfo.boundsOverrides.get(settingConfig.getName());
                    IntBounds constraints;
                    if (boundsOverride != null) {
                        int minValue = (int) ((Number) boundsOverride.getStart()).doubleValue();
                        int lowerBound = ((IntBounds) ((IntConfig) settingConfig).constraints).min;
                        if (minValue < lowerBound) {
                            minValue = lowerBound;
                        }
                        int maxValue = (int) ((Number) boundsOverride.getEndInclusive()).doubleValue();
                        int upperBound = ((IntBounds) ((IntConfig) settingConfig).constraints).max;
                        if (maxValue > upperBound) {
                            maxValue = upperBound;
                        }
                        constraints = new IntBounds(minValue, maxValue);
                    } else {
                        constraints = (IntBounds) ((IntConfig) settingConfig).constraints;
                    }
                    int value = ((IntConfig) settingConfig).value;
                    setting = new IntSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive, new IntRange(constraints.min, constraints.max), effect.settingsInfo.invertedSettings.contains(settingConfig.getName()));
                } else if (((IntConfig) settingConfig).constraints instanceof IntVariants) {
                    // Variants become an options setting that carries the config's option list
                    // unchanged.
                    int value = ((IntConfig) settingConfig).value;
                    setting = new IntOptionsSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive, ((IntVariants) ((IntConfig) settingConfig).constraints).options);
                }
            } else if (settingConfig instanceof FloatConfig) {
                if (((FloatConfig) settingConfig).constraints instanceof FloatBounds) {
                    // Same narrowing as the int case but without truncation; for example, bounds
                    // 0.0..1.0 with override 0.2..1.5 give 0.2..1.0.
                    ClosedRange boundsOverride2 = (ClosedFloatingPointRange<Double>) effect.settingsInfo.boundsOverrides.get(settingConfig.getName());
                    FloatBounds constraints2;
                    if (boundsOverride2 != null) {
                        double minValue2 = ((Number) boundsOverride2.getStart()).doubleValue();
                        double lowerBound2 = ((FloatBounds) ((FloatConfig) settingConfig).constraints).min;
                        if (minValue2 < lowerBound2) {
                            minValue2 = lowerBound2;
                        }
                        double maxValue2 = ((Number) boundsOverride2.getEndInclusive()).doubleValue();
                        double upperBound2 = ((FloatBounds) ((FloatConfig) settingConfig).constraints).max;
                        if (maxValue2 > upperBound2) {
                            maxValue2 = upperBound2;
                        }
                        constraints2 = new FloatBounds(minValue2, maxValue2);
                    } else {
                        constraints2 = (FloatBounds) ((FloatConfig) settingConfig).constraints;
                    }
                    double d = ((FloatConfig) settingConfig).value;
                    ClosedFloatingPointRange<Double> range = RangesKt.rangeTo(constraints2.min, constraints2.max);
                    // Set when invertedSettings lists the setting name.
                    boolean contains = effect.settingsInfo.invertedSettings.contains(settingConfig.getName());
                    // Range adjustment is on unless the name is listed in adjustRangeDisabledSettings.
                    boolean prerender = !effect.settingsInfo.adjustRangeDisabledSettings.contains(settingConfig.getName());
                    // The config value d fills both value slots, and the adjustment flag computed
                    // above is passed last.
                    setting = new FloatSetting(settingConfig.getName(), label, d, d, isRealtimeSetting, isInteractive, range, contains, prerender);
                }
            } else if (settingConfig instanceof ColorConfig) {
                // The hex string gets a leading '#' and is parsed, then the red and blue channels
                // are swapped and the result is made fully opaque. For example, "112233" parses to
                // red 0x11, green 0x22, blue 0x33 and yields red 0x33, green 0x22, blue 0x11.
                int mulColor = Color.parseColor("#" + ((ColorConfig) settingConfig).value);
                int color = Color.rgb(Color.blue(mulColor), Color.green(mulColor), Color.red(mulColor));
                setting = new ColorSetting(settingConfig.getName(), label, color, color, isRealtimeSetting, isInteractive);
            } else if (settingConfig instanceof FileConfig) {
                String value = ((FileConfig) settingConfig).value;
                setting = new StringSetting(settingConfig.getName(), label, value, value, isRealtimeSetting, isInteractive);
            } else {
                // Thrown for a SettingConfig subtype that none of the branches above cover.
                throw new NoWhenBranchMatchedException();
            }
            // Converted settings keep the order in which the native config listed them.
            if (setting != null) {
                settingList.add(setting);
            }
        }
        // The result is keyed by the effect's id.
        return new EffectSettings(this.$effect.id, (List) settingList);
    }
}
