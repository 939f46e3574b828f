/*
 * Presents the editor's effect under a second set of names while still being an EffectInfo, so one
 * object serves callers of either kind. The constructor passes its arguments to EffectInfo,
 * turning Config into a SettingsInfo and Parameters into InteractiveSettings, and also keeps them
 * in its own fields. The static of goes the other way: it reads an EffectInfo's settings and
 * actions into Config and Parameters, then calls the constructor. The three Parameter kinds and
 * the three interactive action kinds correspond one to one. Taps are matched by enum constant
 * name, so either direction keeps the actions in their order.
 */
package model;

import android.net.Uri;

import app.effects2.EffectInfo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * The editor's effect (app.effects2.EffectInfo) under the names the first commit's mapper
 * (app.mask2.DataMapper) builds and reads it by, its sixteen arguments in the same order: id =
 * libId, name = effectId, title = devName, previewUri = thumbnail, addedDate = availabilityDate,
 * premium = invertMask, mediaType = target, isNew, enabled = debugOnly, visible = isVulkanEffect,
 * category = resourcePrefix, thumbnail = defaultConfig, config = settingsInfo, tags = resources,
 * parameters = interactiveSettings (Text = Drag, Action = Tap, Slider = Zoom).
 */
public class Effect extends EffectInfo {
    /** Kotlin's companion of the model, which the mapper reads. */
    public static final Object Companion = new Object();
    public final int id;
    public final String name;
    public final String title;
    public final Uri previewUri;
    public final LocalDate addedDate;
    public final Boolean premium;
    public final EffectInfo.MediaType mediaType;
    public final boolean enabled;
    public final boolean visible;
    public final String category;
    public final String thumbnail;
    public final Config config;
    public final List tags;
    public final Parameters parameters;

    public Effect(int id, String name, String title, Uri previewUri, LocalDate addedDate, Boolean premium,
            EffectInfo.MediaType mediaType, boolean isNew, boolean enabled, boolean visible, String category,
            String thumbnail, Config config, List tags, Parameters parameters, DefaultConstructorMarker marker) {
        // Config and Parameters are read here before anything is stored, so a null config or
        // parameters throws NullPointerException out of the super call. The marker is only handed
        // on.
        super(id, name, title, previewUri, addedDate, premium, mediaType, isNew, enabled, visible, category, thumbnail,
                new EffectInfo.SettingsInfo(config.properties, config.flags, config.features, config.ranges), tags,
                parameters.toActions(), marker);
        // Each value is also kept as given under these names. So config and parameters here are
        // the caller's own objects, not the converted SettingsInfo and InteractiveSettings.
        this.id = id;
        this.name = name;
        this.title = title;
        this.previewUri = previewUri;
        this.addedDate = addedDate;
        this.premium = premium;
        this.mediaType = mediaType;
        this.enabled = enabled;
        this.visible = visible;
        this.category = category;
        this.thumbnail = thumbnail;
        this.config = config;
        this.tags = tags;
        this.parameters = parameters;
    }

    /** The editor's effect under these names. */
    public static Effect of(EffectInfo effect) {
        // Passes every plain value on unchanged; only settingsInfo and interactiveSettings are
        // rebuilt, into Config and Parameters.
        EffectInfo.SettingsInfo settings = effect.settingsInfo;
        List<Parameter> items = new ArrayList<>();
        // Walks the actions in order, so item i of Parameters comes from action i. An effect with
        // no actions gives empty Parameters.
        for (EffectInfo.InteractiveAction action : effect.interactiveSettings.actions) {
            if (action instanceof EffectInfo.InteractiveAction.Drag) {
                EffectInfo.InteractiveAction.Drag drag = (EffectInfo.InteractiveAction.Drag) action;
                items.add(new Parameter.Text(drag.objectName, drag.xProperty, drag.yProperty));
            } else if (action instanceof EffectInfo.InteractiveAction.Tap) {
                EffectInfo.InteractiveAction.Tap tap = (EffectInfo.InteractiveAction.Tap) action;
                // Matches the tap's action constant to Mode by name, so a Tap whose action is EDIT
                // becomes an Action in mode EDIT. A constant with no Mode of the same name throws
                // IllegalArgumentException.
                items.add(new Parameter.Action(tap.objectName, tap.property, Parameter.Mode.valueOf(tap.action.name())));
            } else if (action instanceof EffectInfo.InteractiveAction.Zoom) {
                EffectInfo.InteractiveAction.Zoom zoom = (EffectInfo.InteractiveAction.Zoom) action;
                items.add(new Parameter.Slider(zoom.objectName, zoom.property, zoom.strength));
            } else {
                // An action that is not a Drag, Tap or Zoom stops the conversion here.
                throw new NoWhenBranchMatchedException();
            }
        }
        // Passes null as the marker, since the constructor only hands it on.
        return new Effect(effect.libId, effect.effectId, effect.devName, effect.thumbnail, effect.availabilityDate,
                effect.invertMask, effect.target, effect.isNew, effect.debugOnly, effect.isVulkanEffect,
                effect.resourcePrefix, effect.defaultConfig, new Config(settings.supportedSettings,
                        settings.invertedSettings, settings.adjustRangeDisabledSettings, settings.overriddenConstraints),
                effect.resources, new Parameters(items), null);
    }

    /** settingsInfo: properties = supportedSettings, flags = invertedSettings, features = adjustRangeDisabledSettings, ranges = overriddenConstraints. */
    public static final class Config {
        public final Map<String, String> properties;
        public final Set<String> flags;
        public final Set<String> features;
        public final Map<String, ? extends ClosedFloatingPointRange<Double>> ranges;

        public Config(Map<String, String> properties, Set<String> flags, Set<String> features,
                Map<String, ? extends ClosedFloatingPointRange<Double>> ranges) {
            this.properties = properties;
            this.flags = flags;
            this.features = features;
            this.ranges = ranges;
        }
    }

    /** interactiveSettings: its actions, in their order. */
    public static final class Parameters {
        public final List<Parameter> items;

        public Parameters(List<? extends Parameter> items) {
            // Keeps the caller's list itself through an unchecked cast. Later changes to that list
            // therefore change these items and any actions toActions builds from them afterwards.
            this.items = (List<Parameter>) items;
        }

        /**
         * Builds a new action list in item order, mirroring of. Text gives Drag, with name and
         * value as the two properties. Action gives Tap. Any other item is cast to Slider and
         * gives Zoom.
         */
        EffectInfo.InteractiveSettings toActions() {
            List<EffectInfo.InteractiveAction> actions = new ArrayList<>();
            for (Parameter item : items) {
                if (item instanceof Parameter.Text) {
                    Parameter.Text text = (Parameter.Text) item;
                    actions.add(new EffectInfo.InteractiveAction.Drag(text.key, text.name, text.value));
                } else if (item instanceof Parameter.Action) {
                    Parameter.Action action = (Parameter.Action) item;
                    actions.add(new EffectInfo.InteractiveAction.Tap(action.key, action.name,
                            EffectInfo.InteractiveAction.Action.valueOf(action.mode.name())));
                } else {
                    Parameter.Slider slider = (Parameter.Slider) item;
                    actions.add(new EffectInfo.InteractiveAction.Zoom(slider.key, slider.name, slider.value));
                }
            }
            return new EffectInfo.InteractiveSettings(actions);
        }
    }

    /** An action: key = objectName; Text = Drag (name, value = x and y property), Action = Tap (name = property, mode = action), Slider = Zoom (name = property, value = strength). */
    public abstract static class Parameter {
        public final String key;

        Parameter(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }

        /**
         * These constants are matched to the tap action's constants by name in both conversions,
         * so the two sets of names must stay equal.
         */
        public enum Mode {
            EDIT,
            INCREMENT
        }

        public static final class Text extends Parameter {
            public final String name;
            public final String value;

            public Text(String key, String name, String value) {
                super(key);
                this.name = name;
                this.value = value;
            }
        }

        public static final class Action extends Parameter {
            public final String name;
            public final Mode mode;

            public Action(String key, String name, Mode mode) {
                super(key);
                this.name = name;
                this.mode = mode;
            }
        }

        public static final class Slider extends Parameter {
            public final String name;
            /**
             * Holds the zoom strength, copied unchanged in both directions.
             */
            public final float value;

            public Slider(String key, String name, float value) {
                super(key);
                this.name = name;
                this.value = value;
            }
        }
    }
}
