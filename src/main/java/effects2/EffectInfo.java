/*
 * Describes one effect as an immutable value: its library and ids, names, thumbnail, date, target
 * media, flags, resources, adjustable settings and the touch actions it reacts to. EffectInfo
 * holds a SettingsInfo and an InteractiveSettings. InteractiveSettings takes a list of
 * EffectAction values, of which Zoom, Tap and Drag are the kinds it handles, and derives from them
 * the set of property names they drive. EffectInfo, SettingsInfo, Zoom, Tap and Drag compare, hash
 * and print field by field. InteractiveSettings keeps identity equality, and that carries into
 * EffectInfo's own equality.
 */
package effects2;

import android.net.Uri;

import app.domain.StringBuilders;
import app.effects2.Hashing;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.collections.SetsKt;

import kotlin.NoWhenBranchMatchedException;


import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.ranges.ClosedFloatingPointRange;


import kotlin.jvm.internal.Intrinsics;
import ranges.ValueRange;

/**
 * All fields are public and final, and the constructor checks none of them. Going by hashCode,
 * only availabilityDate, invertMask and defaultConfig may be null without it throwing.
 */
public class EffectInfo {

    /**
     * Compared first in equals, and hashed with Integer.hashCode, which is the int value itself.
     */
    public final int libId;
    public final String id;
    /** The id under the name the effects repository keys the effects by. */
    public final String effectValue;
    public final String devName;
    public final Uri thumbnail;
    /**
     * May be null; equals treats two nulls as equal, and hashCode adds 0 for it.
     */
    public final LocalDate availabilityDate;
    /**
     * A boxed flag with three states: null, true and false. equals compares the boxed values, and
     * hashCode adds 0 for null but 1237 for Boolean.FALSE, so null and false stay distinct.
     */
    public final Boolean invertMask;
    public final EffectInfo.Target target;
    public final boolean debugOnly;
    public final boolean isVulkanEffect;
    public final String resourcePrefix;
    /**
     * May be null, like availabilityDate; equals and hashCode both accept null here.
     */
    public final String defaultConfig;
    public final EffectInfo.SettingsInfo settingsInfo;
    /**
     * The caller's list object itself is stored, so later changes to that list change what equals,
     * hashCode and toString see.
     */
    public final List<String> resources;
    /**
     * InteractiveSettings has no equals or hashCode of its own, so two EffectInfo values are equal
     * only when they share the same InteractiveSettings instance.
     */
    public final EffectInfo.InteractiveSettings interactiveSettings;

    /**
     * The DefaultConstructorMarker argument is ignored. Every other argument is stored unchanged,
     * and id is stored twice, in id and in effectValue.
     */
    public EffectInfo(int libId, String id, String devName, Uri thumbnail, LocalDate availabilityDate,
            Boolean invertMask, EffectInfo.Target target, boolean debugOnly, boolean isVulkanEffect,
            String resourcePrefix, String defaultConfig, EffectInfo.SettingsInfo settingsInfo, List resources,
            EffectInfo.InteractiveSettings interactiveSettings, DefaultConstructorMarker marker) {
        this.libId = libId;
        this.id = id;
        this.effectValue = id;
        this.devName = devName;
        this.thumbnail = thumbnail;
        this.availabilityDate = availabilityDate;
        this.invertMask = invertMask;
        this.target = target;
        this.debugOnly = debugOnly;
        this.isVulkanEffect = isVulkanEffect;
        this.resourcePrefix = resourcePrefix;
        this.defaultConfig = defaultConfig;
        this.settingsInfo = settingsInfo;
        this.resources = resources;
        this.interactiveSettings = interactiveSettings;
    }

    /**
     * effectValue is left out because it always holds the same reference as id. id is compared as
     * a plain String, not through EffectId.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectInfo)) {
            return false;
        }
        EffectInfo effectInfo = (EffectInfo) obj;
        if (libId != effectInfo.libId) {
            return false;
        }
        if (!Intrinsics.areEqual(id, effectInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(devName, effectInfo.devName)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbnail, effectInfo.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(availabilityDate, effectInfo.availabilityDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(invertMask, effectInfo.invertMask)) {
            return false;
        }
        if (target != effectInfo.target) {
            return false;
        }
        if (debugOnly != effectInfo.debugOnly) {
            return false;
        }
        if (isVulkanEffect != effectInfo.isVulkanEffect) {
            return false;
        }
        if (!Intrinsics.areEqual(resourcePrefix, effectInfo.resourcePrefix)) {
            return false;
        }
        if (!Intrinsics.areEqual(defaultConfig, effectInfo.defaultConfig)) {
            return false;
        }
        if (!Intrinsics.areEqual(settingsInfo, effectInfo.settingsInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(resources, effectInfo.resources)) {
            return false;
        }
        if (!Intrinsics.areEqual(interactiveSettings, effectInfo.interactiveSettings)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step. For example, libId 2
     * gives 2 * 31 = 62 before id is added. libId, id, devName, thumbnail, target, resourcePrefix,
     * settingsInfo and interactiveSettings are dereferenced directly, so hashCode throws if any of
     * them is null.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(libId) * 31;
        result = (result + id.hashCode()) * 31;
        result = (result + devName.hashCode()) * 31;
        result = (thumbnail.hashCode() + result) * 31;
        LocalDate availabilityDate = this.availabilityDate;
        result = (result + (availabilityDate == null ? 0 : availabilityDate.hashCode())) * 31;
        Boolean invertMask = this.invertMask;
        result = (result + (invertMask == null ? 0 : invertMask.hashCode())) * 31;
        result = (target.hashCode() + result) * 31;
        // The two booleans add 1 or 0, not Boolean.hashCode's 1231 or 1237 as invertMask does
        // through its boxed value.
        result = (result + (debugOnly ? 1 : 0)) * 31;
        result = (result + (isVulkanEffect ? 1 : 0)) * 31;
        result = (result + resourcePrefix.hashCode()) * 31;
        String defaultConfig = this.defaultConfig;
        result = (result + (defaultConfig != null ? defaultConfig.hashCode() : 0)) * 31;
        result = (settingsInfo.hashCode() + result) * 31;
        result = Hashing.combine(resources, result, 31);
        return interactiveSettings.hashCode() + result;
    }

    @Override
    public String toString() {
        // id is printed through EffectId.formatValue, so an id of "glow" appears as
        // id=EffectId(value=glow), although the field is a plain String.
        return new StringBuilder("EffectInfo(libId=").append(libId).append(", id=")
                .append(EffectId.formatValue(id)).append(", devName=").append(devName).append(", thumbnail=")
                .append(thumbnail).append(", availabilityDate=").append(availabilityDate).append(", invertMask=")
                .append(invertMask).append(", target=").append(target).append(", debugOnly=").append(debugOnly)
                .append(", isVulkanEffect=").append(isVulkanEffect).append(", resourcePrefix=").append(resourcePrefix)
                .append(", defaultConfig=").append(defaultConfig).append(", settingsInfo=").append(settingsInfo)
                .append(", resources=").append(resources).append(", interactiveSettings=").append(interactiveSettings)
                .append(')').toString();
    }

    /**
     * Media an effect targets; EffectInfo.equals compares it with !=, which is exact for enum
     * constants.
     */
    public enum Target {
        VIDEO,
        PHOTO,
        ALL
    }

    /**
     * Holds an effect's actions and the set of property names they drive. There is no equals or
     * hashCode override, so instances compare by identity.
     */
    public static class InteractiveSettings {
        public final List<EffectInfo.EffectAction> actions;
        public final Set<String> properties;

        /**
         * Throws NoWhenBranchMatchedException for any element that is not a Drag, Tap or Zoom. A
         * null element matches no instanceof check either, so it also reaches that throw.
         */
        public InteractiveSettings(List<? extends EffectInfo.EffectAction> list) {
            // Unchecked cast; the same list object is stored, not a copy.
            this.actions = (List<EffectAction>) list;
            this.actions.isEmpty();
            // Collects every property name touched by the actions
            ArrayList arrayList = new ArrayList();
            // A Drag yields two names and a Tap or a Zoom one each. All names go into one list
            // first, and duplicates are removed only at the end.
            for (EffectInfo.EffectAction action : list) {
                Set actionProperties;
                if (action instanceof EffectInfo.EffectAction.Drag) {
                    String[] dragProperties = new String[2];
                    EffectInfo.EffectAction.Drag drag = (EffectInfo.EffectAction.Drag) action;
                    dragProperties[0] = drag.xProperty;
                    dragProperties[1] = drag.yProperty;
                    // When xProperty equals yProperty this set holds a single name.
                    actionProperties = SetsKt.setOf(dragProperties);
                } else {
                    String property;
                    if (action instanceof EffectInfo.EffectAction.Tap) {
                        property = ((EffectInfo.EffectAction.Tap) action).property;
                    } else {
                        if (!(action instanceof EffectInfo.EffectAction.Zoom)) {
                            // Any other EffectAction subclass ends construction with NoWhenBranchMatchedException,
                            // so a new action type needs its own branch here.
                            throw new NoWhenBranchMatchedException();
                        }
                        property = ((EffectInfo.EffectAction.Zoom) action).property;
                    }
                    actionProperties = Collections.singleton(property);
                }
                CollectionsKt.addAll(arrayList, actionProperties);
            }
            // toSet drops repeats and keeps first-seen order. For example, Drag(obj, "x", "y")
            // followed by Tap(obj, "x", EDIT) gives the list [x, y, x] and the properties {x, y}.
            this.properties = CollectionsKt.toSet(arrayList);
            // Actions grouped by object name; the grouping is not stored
            Map linkedHashMap = new LinkedHashMap();
            for (EffectInfo.EffectAction groupedAction : this.actions) {
                String objectName = groupedAction.getObjectName();
                Object group = linkedHashMap.get(objectName);
                if (group == null) {
                    ArrayList newGroup = new ArrayList();
                    linkedHashMap.put(objectName, newGroup);
                    group = newGroup;
                }
                ((List) group).add(groupedAction);
            }
        }
    }

    /**
     * Settings metadata for one effect: four collections keyed by setting name. saSettings and
     * boundsOverrides always refer to the same map objects as supportedSettings and
     * overriddenConstraints.
     */
    public static class SettingsInfo {
        public final Set<String> adjustRangeDisabledSettings;
        public final Set<String> invertedSettings;
        public final Map<String, String> supportedSettings;
        public final Map<String, ClosedFloatingPointRange<Double>> overriddenConstraints;
        /** The same maps under the names the effect settings job reads them by. */
        public final Map<String, String> saSettings;
        public final Map<String, ClosedFloatingPointRange<Double>> boundsOverrides;

        /**
         * Mask 15 sets all four default bits, so every collection is empty and none of the null
         * arguments is stored.
         */
        public SettingsInfo() {
            this(null, null, null, null, 15);
        }

        /**
         * Bit 1 of n replaces supportedSettings with an empty map, bit 2 invertedSettings, bit 4
         * adjustRangeDisabledSettings and bit 8 overriddenConstraints, whatever was passed. A
         * clear bit keeps the argument, null included. For n = 5, supportedSettings and
         * adjustRangeDisabledSettings become empty, and the other two come from the arguments.
         */
        public SettingsInfo(Map supportedSettings, Set invertedSettings, Set adjustRangeDisabledSettings, Map overriddenConstraints, int n) {
            Map supportedSettingsOrDefault = (n & 1) != 0 ? MapsKt.emptyMap() : supportedSettings;
            Set invertedSettingsOrDefault = (n & 2) != 0 ? SetsKt.emptySet() : invertedSettings;
            Set adjustRangeDisabledOrDefault = (n & 4) != 0 ? SetsKt.emptySet() : adjustRangeDisabledSettings;
            Map overriddenConstraintsOrDefault = (n & 8) != 0 ? MapsKt.emptyMap() : overriddenConstraints;
            this.supportedSettings = supportedSettingsOrDefault;
            this.invertedSettings = invertedSettingsOrDefault;
            this.adjustRangeDisabledSettings = adjustRangeDisabledOrDefault;
            this.overriddenConstraints = overriddenConstraintsOrDefault;
            this.saSettings = this.supportedSettings;
            this.boundsOverrides = this.overriddenConstraints;
        }

        /**
         * Stores all four arguments as given, with no defaults. A null here makes hashCode throw,
         * since hashCode calls hashCode on each collection.
         */
        public SettingsInfo(Map<String, String> supportedSettings, Set<String> invertedSettings, Set<String> adjustRangeDisabledSettings, Map<String, ? extends ClosedFloatingPointRange<Double>> overriddenConstraints) {
            this.supportedSettings = supportedSettings;
            this.invertedSettings = invertedSettings;
            this.adjustRangeDisabledSettings = adjustRangeDisabledSettings;
            // The double cast only changes the static wildcard type; the same map object is
            // stored.
            this.overriddenConstraints = (Map<String, ClosedFloatingPointRange<Double>>) (Map) overriddenConstraints;
            this.saSettings = this.supportedSettings;
            this.boundsOverrides = this.overriddenConstraints;
        }

        /**
         * Compares only the four primary collections, since the two alias fields mirror them. The
         * instanceof check accepts subclasses, so a Parameters equals a SettingsInfo holding equal
         * collections.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EffectInfo.SettingsInfo)) {
                return false;
            }
            EffectInfo.SettingsInfo settingsInfo = (EffectInfo.SettingsInfo) obj;
            if (!Intrinsics.areEqual(this.supportedSettings, settingsInfo.supportedSettings)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.invertedSettings, settingsInfo.invertedSettings)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.adjustRangeDisabledSettings, settingsInfo.adjustRangeDisabledSettings)) {
                return false;
            }
            return Intrinsics.areEqual(this.overriddenConstraints, settingsInfo.overriddenConstraints);
        }

        @Override
        public int hashCode() {
            // Uses the same order as equals. With all four collections empty, each hashCode is 0,
            // so a default SettingsInfo hashes to 0.
            return (((((this.supportedSettings.hashCode() * 31) + this.invertedSettings.hashCode()) * 31) + this.adjustRangeDisabledSettings.hashCode()) * 31) + this.overriddenConstraints.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("SettingsInfo(supportedSettings=").append(this.supportedSettings)
                    .append(", invertedSettings=").append(this.invertedSettings)
                    .append(", adjustRangeDisabledSettings=").append(this.adjustRangeDisabledSettings)
                    .append(", overriddenConstraints=").append(this.overriddenConstraints).append(')').toString();
        }
    }

    /**
     * Base of the touch actions; its constructors do nothing, and each subclass supplies
     * getObjectName from its own field.
     */
    public static abstract class EffectAction {

        /**
         * The marker argument is ignored; Zoom, Tap and Drag each pass null here.
         */
        public EffectAction(DefaultConstructorMarker marker) {}

        public EffectAction() {}

        /**
         * Names the object an action applies to; the InteractiveSettings constructor groups
         * actions by this value.
         */
        public abstract String getObjectName();

        public static final class Zoom extends EffectInfo.EffectAction {
            public final String objectName;
            public final String property;
            /**
             * equals uses Float.compare, so NaN equals NaN while 0.0f and -0.0f differ, which
             * agrees with Float.hashCode.
             */
            public final float strength;

            public Zoom(String zoomObject, String zoomProperty, float zoomStrength) {
                super(null);
                this.objectName = zoomObject;
                this.property = zoomProperty;
                this.strength = zoomStrength;
            }

            @Override
            public String getObjectName() {
                return this.objectName;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EffectInfo.EffectAction.Zoom)) {
                    return false;
                }
                EffectInfo.EffectAction.Zoom zoom = (EffectInfo.EffectAction.Zoom) obj;
                if (!Intrinsics.areEqual(this.objectName, zoom.objectName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.property, zoom.property)) {
                    return false;
                }
                return Float.compare(this.strength, zoom.strength) == 0;
            }

            @Override
            public int hashCode() {
                // objectName and property are dereferenced directly, so hashCode needs both
                // non-null, although equals accepts nulls through Intrinsics.areEqual.
                int result = this.objectName.hashCode() * 31;
                result = (result + this.property.hashCode()) * 31;
                return Float.hashCode(this.strength) + result;
            }

            @Override
            public String toString() {
                return StringBuilders.appendAndBuild(new StringBuilder("Zoom(objectName=").append(this.objectName).append(", property=").append(this.property).append(", strength="), this.strength, ')');
            }
        }

        public static final class Tap extends EffectInfo.EffectAction {
            /**
             * An enum, so equals compares it with ==; hashCode, unlike equals, needs it non-null.
             */
            public final EffectInfo.EffectAction.TapAction action;
            public final String objectName;
            public final String property;

            public Tap(String tapObject, String tapProperty, EffectInfo.EffectAction.TapAction tapAction) {
                super(null);
                this.objectName = tapObject;
                this.property = tapProperty;
                this.action = tapAction;
            }

            @Override
            public String getObjectName() {
                return this.objectName;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EffectInfo.EffectAction.Tap)) {
                    return false;
                }
                EffectInfo.EffectAction.Tap tap = (EffectInfo.EffectAction.Tap) obj;
                if (!Intrinsics.areEqual(this.objectName, tap.objectName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.property, tap.property)) {
                    return false;
                }
                return this.action == tap.action;
            }

            @Override
            public int hashCode() {
                int result = this.objectName.hashCode() * 31;
                result = (result + this.property.hashCode()) * 31;
                return this.action.hashCode() + result;
            }

            @Override
            public String toString() {
                return new StringBuilder("Tap(objectName=").append(this.objectName).append(", property=").append(this.property)
                        .append(", action=").append(this.action).append(')').toString();
            }
        }

        /**
         * Drives one object through two properties, and InteractiveSettings adds both names to its
         * property set.
         */
        public static final class Drag extends EffectInfo.EffectAction {
            public final String objectName;
            public final String xProperty;
            public final String yProperty;

            public Drag(String dragObject, String xPropertyName, String yPropertyName) {
                super(null);
                this.objectName = dragObject;
                this.xProperty = xPropertyName;
                this.yProperty = yPropertyName;
            }

            @Override
            public String getObjectName() {
                return this.objectName;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof EffectInfo.EffectAction.Drag)) {
                    return false;
                }
                EffectInfo.EffectAction.Drag drag = (EffectInfo.EffectAction.Drag) obj;
                if (!Intrinsics.areEqual(this.objectName, drag.objectName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.xProperty, drag.xProperty)) {
                    return false;
                }
                return Intrinsics.areEqual(this.yProperty, drag.yProperty);
            }

            @Override
            public int hashCode() {
                // objectName, xProperty and yProperty must all be non-null here, unlike in equals.
                int result = this.objectName.hashCode() * 31;
                result = (result + this.xProperty.hashCode()) * 31;
                return this.yProperty.hashCode() + result;
            }

            @Override
            public String toString() {
                return new StringBuilder("Drag(objectName=").append(this.objectName).append(", xProperty=").append(this.xProperty).append(", yProperty=").append(this.yProperty).append(')').toString();
            }
        }

        public enum TapAction {
            EDIT,
            INCREMENT
        }
    }

    /** InteractiveSettings under the name the effects reader builds it by. */
    public static final class Interactivity extends InteractiveSettings {
        public Interactivity(List<? extends EffectInfo.EffectAction> list) {
            super(list);
        }
    }

    /** SettingsInfo under the name the effects reader builds it by. */
    public static final class Parameters extends SettingsInfo {
        /**
         * Passes the bitmask through unchanged, so the default rules of SettingsInfo apply, and
         * equality with a plain SettingsInfo holds when the collections match.
         */
        public Parameters(Map supportedSettings, Set invertedSettings, Set adjustRangeDisabledSettings, Map overriddenConstraints, int n) {
            super(supportedSettings, invertedSettings, adjustRangeDisabledSettings, overriddenConstraints, n);
        }
    }
}
