/*
 * Builder callback for the effect_settings_modified event. Given a ConfigBuilder, it fills the key
 * and four parameters, records the event through Analytics and copies the recorded results back
 * onto the builder. EffectsTracker.logExperiment creates one per call.
 */
package effects;

import tracking.Analytics;

import analytics4.Event;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EffectSettingsModifiedAction extends Lambda implements Function1 {

	@Override
	public Object invoke(Object receiver) {
		ConfigBuilder config = (ConfigBuilder) receiver;
		config.key = "effect_settings_modified";
		Pair[] paramsMapArray = new Pair[4];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effect_type", effectType);
		// The boolean becomes text: isPro true sends modified_type=pro, and false sends free.
		paramsMapArray[2] = new Pair("modified_type", isPro ? "pro" : "free");
		paramsMapArray[3] = new Pair("setting_name", settingName);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		// Assigned after record, so the builder carries whatever the recording produced.
		config.results = scoped.results;
		return Unit.INSTANCE;
	}

	public final String effectId;
	public final String effectType;
	public final boolean isPro;
	public final String settingName;

	public EffectSettingsModifiedAction(String effectId, String effectType, boolean isPro, String settingName) {
		super(1);
		this.effectId = effectId;
		this.effectType = effectType;
		this.isPro = isPro;
		this.settingName = settingName;
	}
}
