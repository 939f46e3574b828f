/*
 * Turns effect-settings screen actions into analytics events. Each method except logExperiment
 * follows one pattern. It fills a fresh ConfigBuilder with an event key plus effect_id and an
 * effect type, and wraps a first Event in a ScopedBuilder for Analytics.record. It then copies the
 * results back to the builder and builds a second Event that, with those results, becomes an
 * EventMapping for the ProcessorHub. Each method's key, not its name, decides which event is sent.
 */
package effects;

import events.ShareEventFactory;

import tracking.Analytics;

import analytics4.Event;
import analytics4.EventMapping;

import app.analytics3.ProcessorHub;
import app.editing.EventSink;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Pair;

public final class EffectsTracker implements EventSink {

	@Override
	public void logEvent(String effectId, String effectName) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings_back_pressed";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		// The type goes out under the camel-case key effectType here, as in the cancel, save and
		// reset methods; only logFlag and the modified event use effect_type.
		paramsMapArray[1] = new Pair("effectType", effectName);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		config.results = scoped.results;
		// The second Event is built after the results are on config, so the mapping pairs the
		// event with what recording produced.
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	@Override
	public void logScreen(String effectId, String effectName) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings_cancel_reset";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effectType", effectName);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		config.results = scoped.results;
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	@Override
	public void logAction(String effectId, String effectName) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings_save_pressed";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effectType", effectName);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		// Runs after the plain record call, on the same scoped builder, with the dismiss callback.
		Analytics.recordWith(scoped, DismissEventAction.INSTANCE);
		config.results = scoped.results;
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	@Override
	public void logProperty(String effectId, String effectType) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings_reset_settings";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effectType", effectType);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		config.results = scoped.results;
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	@Override
	public void logError(String effectId, String effectType) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings_reset_all";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effectType", effectType);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		config.results = scoped.results;
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	@Override
	public void logExperiment(String effectId, String effectType, String safeSettingName, boolean logPro) {
		ProcessorHub eventSender = this.eventSender;
		// The argument order changes here: logPro becomes the third constructor argument and
		// safeSettingName the fourth.
		eventSender.dispatchFilteredEvent(ShareEventFactory.create(new EffectSettingsModifiedAction(effectId, effectType, logPro, safeSettingName)));
	}

	@Override
	public void logFlag(String effectId, String effectName) {
		ProcessorHub eventSender = this.eventSender;
		ConfigBuilder config = new ConfigBuilder();
		config.key = "effect_settings";
		Pair[] paramsMapArray = new Pair[2];
		paramsMapArray[0] = new Pair("effect_id", effectId);
		paramsMapArray[1] = new Pair("effect_type", effectName);
		config.putPairs(paramsMapArray);
		ScopedBuilder scoped = new ScopedBuilder(new Event(config.key, config.params, config.attributes));
		Analytics.record(scoped);
		// Same extra step as logAction, but with the confirm callback.
		Analytics.recordWith(scoped, ConfirmEventAction.INSTANCE);
		config.results = scoped.results;
		EventMapping eventMapping = new EventMapping(new Event(config.key, config.params, config.attributes), config.results);
		eventSender.dispatchFilteredEvent(eventMapping);
	}

	public EffectsTracker(ProcessorHub eventSender) {
		this.eventSender = eventSender;
	}

	/**
	 * Receives every built mapping through dispatchFilteredEvent; the constructor sets it once.
	 */
	public final ProcessorHub eventSender;
}
