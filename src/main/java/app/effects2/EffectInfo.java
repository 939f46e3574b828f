/*
 * Models one effect: its ids and dev name, thumbnail, optional availability date, target media
 * type, flags, resource prefix and config text, plus nested settings and interactive gesture
 * definitions. Equality, hashing and text cover every constructor argument, but not the idCopy
 * alias or the lazy count. The video resource count is computed on first request by
 * VideoResourceCounter, which scans defaultConfig with videoPattern, and the Lazy field caches the
 * result. InteractiveSettings indexes its actions by object name when it is built. SettingsInfo
 * stores its settings map together with alias fields that point to that same map.
 */
package app.effects2;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


import kotlin.NoWhenBranchMatchedException;


import kotlin.collections.SetsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.LazyKt;
import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.ClosedFloatingPointRange;

import kotlin.text.Regex;
import ranges.ValueRange;

public class EffectInfo {
  /**
   * Matches a literal dot followed by mp4 or m4v anywhere in the text. The match is case-sensitive
   * and unanchored, so "clip.mp4" gives one match and "clip.MP4" gives none.
   */
  public static final Regex videoPattern = new Regex("\\.mp4|\\.m4v");

  public final int libId;
  public final String effectId;
  public final String devName;
  public final Uri thumbnail;
  /**
   * May be null: hashCode maps null to 0, and equals compares it through Intrinsics.areEqual.
   */
  public final LocalDate availabilityDate;
  /**
   * Boxed, so null is a third state apart from false; null hashes to 0, while true and false hash
   * through Boolean.hashCode.
   */
  public final Boolean invertMask;
  public final EffectInfo.MediaType target;
  public final boolean isNew;
  public final boolean debugOnly;
  public final boolean isVulkanEffect;
  public final String resourcePrefix;
  /**
   * May be null. It is the only text scanned for video extensions, and a null config yields a
   * count of 0.
   */
  public final String defaultConfig;
  public final EffectInfo.SettingsInfo settingsInfo;
  /**
   * Held by the reference passed in, so later changes to that list change this object's equals and
   * hashCode results.
   */
  public final List<String> resources;
  public final EffectInfo.InteractiveSettings interactiveSettings;
  /**
   * Holds the same reference as effectId and is left out of equals, hashCode and toString.
   */
  public final String idCopy;
  /**
   * Caches the result of VideoResourceCounter. Kotlin's lazy without a mode argument is
   * synchronized, so a successful count is computed once on first access and then reused; it is
   * not part of equality.
   */
  public final Lazy videoResourceCount$delegate;

  /**
   * The marker parameter is ignored, and every other argument is stored without checks. Any
   * reference field that hashCode does not null-check must therefore be supplied non-null.
   */
  public EffectInfo(int libId, String effectId, String devName, Uri thumbnail, LocalDate availabilityDate, Boolean invertMask, EffectInfo.MediaType target, boolean isNew, boolean debugOnly, boolean isVulkanEffect, String resourcePrefix, String defaultConfig, EffectInfo.SettingsInfo settingsInfo, List resources, EffectInfo.InteractiveSettings interactiveSettings, DefaultConstructorMarker marker) {
    this.libId = libId;
    this.effectId = effectId;
    this.devName = devName;
    this.thumbnail = thumbnail;
    this.availabilityDate = availabilityDate;
    this.invertMask = invertMask;
    this.target = target;
    this.isNew = isNew;
    this.debugOnly = debugOnly;
    this.isVulkanEffect = isVulkanEffect;
    this.resourcePrefix = resourcePrefix;
    this.defaultConfig = defaultConfig;
    this.settingsInfo = settingsInfo;
    this.resources = resources;
    this.interactiveSettings = interactiveSettings;
    this.idCopy = this.effectId;
    // This only builds the Lazy. The counter keeps this instance and scans defaultConfig when
    // getVideoResourceCount is first called, not here.
    this.videoResourceCount$delegate = LazyKt.lazy(new VideoResourceCounter(this));
  }

  /**
   * Compares the fifteen constructor fields in declaration order and returns at the first
   * difference. Reference fields go through Intrinsics.areEqual, which accepts nulls, and enums
   * and primitives are compared with !=.
   */
  public boolean equals(Object other) {
    if(this == other) {
      return true;
    } else if(!(other instanceof EffectInfo)) {
      return false;
    } else {
      EffectInfo that = (EffectInfo) other;
      if (this.libId != that.libId) {
        return false;
      } else if (!Intrinsics.areEqual(this.effectId, that.effectId)) {
        return false;
      } else if (!Intrinsics.areEqual(this.devName, that.devName)) {
        return false;
      } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
        return false;
      } else if (!Intrinsics.areEqual(this.availabilityDate, that.availabilityDate)) {
        return false;
      } else if (!Intrinsics.areEqual(this.invertMask, that.invertMask)) {
        return false;
      } else if (this.target != that.target) {
        return false;
      } else if (this.isNew != that.isNew) {
        return false;
      } else if (this.debugOnly != that.debugOnly) {
        return false;
      } else if (this.isVulkanEffect != that.isVulkanEffect) {
        return false;
      } else if (!Intrinsics.areEqual(this.resourcePrefix, that.resourcePrefix)) {
        return false;
      } else if (!Intrinsics.areEqual(this.defaultConfig, that.defaultConfig)) {
        return false;
      } else if (!Intrinsics.areEqual(this.settingsInfo, that.settingsInfo)) {
        return false;
      } else if (!Intrinsics.areEqual(this.resources, that.resources)) {
        return false;
      } else if (!Intrinsics.areEqual(this.interactiveSettings, that.interactiveSettings)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Folds each field into a running value multiplied by 31, in the same order as equals. Only
   * availabilityDate, invertMask and defaultConfig are null-checked, so a null in any other
   * reference field throws NullPointerException here. Booleans add 1 or 0. With libId 2, the first
   * step gives 2 * 31 = 62, and effectId's hash is added to that before the next multiply.
   */
  public int hashCode() {
    int result = Integer.hashCode(this.libId) * 31;
    result = (result + this.effectId.hashCode()) * 31;
    result = (result + this.devName.hashCode()) * 31;
    result = (this.thumbnail.hashCode() + result) * 31;
    result = (result + (this.availabilityDate == null ? 0 : this.availabilityDate.hashCode())) * 31;
    result = (result + (this.invertMask == null ? 0 : this.invertMask.hashCode())) * 31;
    result = (this.target.hashCode() + result) * 31;
    result = (result + (this.isNew ? 1 : 0)) * 31;
    result = (result + (this.debugOnly ? 1 : 0)) * 31;
    result = (result + (this.isVulkanEffect ? 1 : 0)) * 31;
    result = (result + this.resourcePrefix.hashCode()) * 31;
    result = (result + (this.defaultConfig != null ? this.defaultConfig.hashCode() : 0)) * 31;
    result = (this.settingsInfo.hashCode() + result) * 31;
    // This is the same step as the lines above: the resources list hash is added to the running
    // value, which is then multiplied by 31. interactiveSettings is added last, without a
    // multiply.
    result = Hashing.combineHash(this.resources, result, 31);
    return this.interactiveSettings.hashCode() + result;
  }

  public final int getVideoResourceCount() {
    // The Lazy yields a boxed Object, so it is cast to Number and unboxed; the first call runs the
    // counter, and later calls return the cached count.
    return ((Number) this.videoResourceCount$delegate.getValue()).intValue();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EffectInfo(libId=");
    sb.append(this.libId);
    sb.append(", id=");
    // Formats the id through EffectId.describe, so it prints as EffectId(value=...) even though
    // the field is a plain string.
    sb.append(EffectId.describe(this.effectId));
    sb.append(", devName=");
    sb.append(this.devName);
    sb.append(", thumbnail=");
    sb.append(this.thumbnail);
    sb.append(", availabilityDate=");
    sb.append(this.availabilityDate);
    sb.append(", invertMask=");
    sb.append(this.invertMask);
    sb.append(", target=");
    sb.append(this.target);
    sb.append(", isNew=");
    sb.append(this.isNew);
    sb.append(", debugOnly=");
    sb.append(this.debugOnly);
    sb.append(", isVulkanEffect=");
    sb.append(this.isVulkanEffect);
    sb.append(", resourcePrefix=");
    sb.append(this.resourcePrefix);
    sb.append(", defaultConfig=");
    sb.append(this.defaultConfig);
    sb.append(", settingsInfo=");
    sb.append(this.settingsInfo);
    sb.append(", resources=");
    sb.append(this.resources);
    sb.append(", interactiveSettings=");
    sb.append(this.interactiveSettings);
    sb.append(')');
    return sb.toString();
  }

  public enum MediaType {
    VIDEO,
    PHOTO,
    ALL
  }

  /**
   * Base of the gesture actions. Each action names the object it acts on through getObjectName,
   * and InteractiveSettings accepts only the Drag, Tap and Zoom subclasses.
   */
  public abstract static class InteractiveAction {
    public InteractiveAction() {
    }

    /**
     * Subclasses call super(null), with the null typed as the marker, to reach this constructor;
     * it does nothing more than the no-argument one.
     */
    public InteractiveAction(DefaultConstructorMarker marker) {
    }

    public abstract String getObjectName();

    public static final class Drag extends InteractiveAction {
      public final String objectName;
      public final String xProperty;
      public final String yProperty;

      /**
       * A drag refers to two property names, and InteractiveSettings records both of them.
       */
      public Drag(String objectName, String xProperty, String yProperty) {
        super(null);
        this.objectName = objectName;
        this.xProperty = xProperty;
        this.yProperty = yProperty;
      }

      public boolean equals(Object other) {
        if(this == other) {
          return true;
        } else if(!(other instanceof InteractiveAction.Drag)) {
          return false;
        } else {
          InteractiveAction.Drag that = (InteractiveAction.Drag)other;
          if(!Intrinsics.areEqual(this.objectName, that.objectName)) {
            return false;
          } else if(!Intrinsics.areEqual(this.xProperty, that.xProperty)) {
            return false;
          } else if(!Intrinsics.areEqual(this.yProperty, that.yProperty)) {
            return false;
          } else {
            return true;
          }
        }
      }

      /**
       * All three strings must be non-null. They combine as (objectName hash * 31 + xProperty
       * hash) * 31 + yProperty hash.
       */
      public int hashCode() {
        int result = this.objectName.hashCode();
        result = (result * 31 + this.xProperty.hashCode()) * 31;
        return result + this.yProperty.hashCode();
      }

      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Drag(objectName=");
        sb.append(this.objectName);
        sb.append(", xProperty=");
        sb.append(this.xProperty);
        sb.append(", yProperty=");
        sb.append(this.yProperty);
        sb.append(')');
        return sb.toString();
      }

      public String getObjectName() {
        return this.objectName;
      }
    }

    public static final class Tap extends InteractiveAction {
      public final String objectName;
      public final String property;
      public final InteractiveAction.Action action;

      /** The property the tap acts on, under the name the interactive gesture observer reads. */
      public final String settingKey;

      /**
       * settingKey is the same reference as property and is left out of equals, hashCode and
       * toString.
       */
      public Tap(String objectName, String property, InteractiveAction.Action action) {
        super(null);
        this.settingKey = property;
        this.objectName = objectName;
        this.property = property;
        this.action = action;
      }

      public boolean equals(Object other) {
        if(this == other) {
          return true;
        } else if(!(other instanceof InteractiveAction.Tap)) {
          return false;
        } else {
          InteractiveAction.Tap that = (InteractiveAction.Tap)other;
          if(!Intrinsics.areEqual(this.objectName, that.objectName)) {
            return false;
          } else if(!Intrinsics.areEqual(this.property, that.property)) {
            return false;
          } else if(this.action != that.action) {
            return false;
          } else {
            return true;
          }
        }
      }

      public int hashCode() {
        int result = this.objectName.hashCode();
        result = (result * 31 + this.property.hashCode()) * 31;
        return result + this.action.hashCode();
      }

      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Tap(objectName=");
        sb.append(this.objectName);
        sb.append(", property=");
        sb.append(this.property);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');
        return sb.toString();
      }

      public String getObjectName() {
        return this.objectName;
      }
    }

    public static enum Action {
      EDIT,
      INCREMENT;

    }
    public  static final class Zoom extends InteractiveAction {
      public final String objectName;
      public final String property;
      public final float strength;

      /** The property and strength under the names the interactive gesture observer reads. */
      public final String settingKey;
      public final float factor;

      /**
       * settingKey and factor copy property and strength. Both are final, so they stay equal to
       * those fields for the life of the object.
       */
      public Zoom(String objectName, String property, float strength) {
        super(null);
        this.settingKey = property;
        this.factor = strength;
        this.objectName = objectName;
        this.property = property;
        this.strength = strength;
      }

      public boolean equals(Object other) {
        if(this == other) {
          return true;
        } else if(!(other instanceof InteractiveAction.Zoom)) {
          return false;
        } else {
          InteractiveAction.Zoom that = (InteractiveAction.Zoom)other;
          if(!Intrinsics.areEqual(this.objectName, that.objectName)) {
            return false;
          } else if(!Intrinsics.areEqual(this.property, that.property)) {
            return false;
          } else if(Float.compare(this.strength, that.strength) != 0) {
            return false;
          } else {
            return true;
          }
        }
      }

      public int hashCode() {
        int result = this.objectName.hashCode();
        result = (result * 31 + this.property.hashCode()) * 31;
        return result + Float.hashCode(this.strength);
      }

      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Zoom(objectName=");
        sb.append(this.objectName);
        sb.append(", property=");
        sb.append(this.property);
        sb.append(", strength=");
        sb.append(this.strength);
        sb.append(')');
        return sb.toString();
      }

      public String getObjectName() {
        return this.objectName;
      }
    }
  }

  /**
   * Holds the action list along with an index from object name to that object's actions; both are
   * built once, in the constructor.
   */
  public static final class InteractiveSettings {
    public final List<EffectInfo.InteractiveAction> actions;
    public final boolean hasActions;
    public final Map<String, List<EffectInfo.InteractiveAction>> actionsByObject;

    public InteractiveSettings(List<? extends EffectInfo.InteractiveAction> actions) {
      this.actions = (List)actions;
      // XOR with true negates, so hasActions is true exactly when the list has at least one
      // element.
      this.hasActions = true ^ actions.isEmpty();
      ArrayList properties = new ArrayList();
      Iterator iterator = actions.iterator();

      // Walks every action and gathers the property names it touches into properties, in action
      // order and with duplicates kept.
      while(iterator.hasNext()) {
        Set names;
        EffectInfo.InteractiveAction action = (EffectInfo.InteractiveAction)iterator.next();
        if(action instanceof EffectInfo.InteractiveAction.Drag) {
          String[] dragProperties = new String[]{((EffectInfo.InteractiveAction.Drag)action).xProperty, ((EffectInfo.InteractiveAction.Drag)action).yProperty};
          // setOf drops a repeat, so a drag whose x and y name the same property contributes that
          // name once.
          names = SetsKt.setOf(dragProperties);
        } else if(action instanceof EffectInfo.InteractiveAction.Tap) {
          names = Collections.singleton(((EffectInfo.InteractiveAction.Tap)action).property);
        } else {
          // Any other action type, or a null element, throws NoWhenBranchMatchedException, so a new subclass must
          // be handled here.
          if(!(action instanceof EffectInfo.InteractiveAction.Zoom)) {
            throw new NoWhenBranchMatchedException();
          }

          names = Collections.singleton(((EffectInfo.InteractiveAction.Zoom)action).property);
        }

        CollectionsKt.addAll(properties, names);
      }

      CollectionsKt.toSet(properties);
      // LinkedHashMap keeps object names in first-seen order, and each list keeps input order. For
      // example, [Drag on a, Tap on b, Zoom on a] gives {a=[Drag, Zoom], b=[Tap]}.
      Map grouped = new LinkedHashMap();
      Iterator actionIterator = this.actions.iterator();

      // Groups the actions by the name of the object they act on.
      while(actionIterator.hasNext()) {
        Object element = actionIterator.next();
        EffectInfo.InteractiveAction action = (EffectInfo.InteractiveAction)element;
        String key = action.getObjectName();
        Object existing = grouped.get(key);
        Object group;
        // A key seen for the first time starts a new list. LinkedHashMap accepts a null key, so
        // actions whose object name is null are grouped together.
        if(existing == null) {
          group = new ArrayList();
          grouped.put(key, group);
        } else {
          group = existing;
        }

        ((List)group).add(element);
      }

      // Both fields hold the same mutable LinkedHashMap, so a change made through either one is
      // visible through the other.
      this.actionsByObject = grouped;
      this.actionsByEffect = grouped;
    }

    /** The actions by object name, under the name the interactive gesture observer reads. */
    public final Map<String, List<EffectInfo.InteractiveAction>> actionsByEffect;
  }

  /**
   * Per-effect setting tables: names by setting key, sets of keys marked inverted or with range
   * adjustment disabled, and Double ranges per key, with alias fields for the first map.
   */
  public static final class SettingsInfo {
    public final Map<String, String> supportedSettings;
    public final Set<String> invertedSettings;
    public final Set<String> adjustRangeDisabledSettings;
    public final Map<String, ClosedFloatingPointRange<Double>> overriddenConstraints;

    /** The settings' label names by key, under the name the settings loading reads. */
    public final Map<String, String> values;
    /** The same map under the name the effects repository reads the setting keys by. */
    public final Map<String, String> settingKeys;

    /**
     * Stores the arguments as given; values and settingKeys are the very same map as
     * supportedSettings.
     */
    public SettingsInfo(Map<String, String> supportedSettings, Set<String> invertedSettings, Set<String> adjustRangeDisabledSettings, Map<String, ? extends ClosedFloatingPointRange<Double>> overriddenConstraints) {
      this.supportedSettings = supportedSettings;
      this.values = supportedSettings;
      this.settingKeys = supportedSettings;
      this.invertedSettings = invertedSettings;
      this.adjustRangeDisabledSettings = adjustRangeDisabledSettings;
      this.overriddenConstraints = (Map)overriddenConstraints;
    }

    // A set bit in mask selects the empty default; with a cleared bit the given value is taken.
    public SettingsInfo(Map supportedSettings, Set invertedSettings, Set adjustRangeDisabledSettings, Map overriddenConstraints, int mask) {
      // Bits 1, 2, 4 and 8 cover the four arguments in order. For example, mask 5 replaces
      // supportedSettings and adjustRangeDisabledSettings with empty collections and keeps the
      // given inverted set and constraints map.
      Map supported = (mask & 1) != 0 ? MapsKt.emptyMap() : supportedSettings;
      Set inverted = (mask & 2) != 0 ? SetsKt.emptySet() : invertedSettings;
      Set rangeDisabled = (mask & 4) != 0 ? SetsKt.emptySet() : adjustRangeDisabledSettings;
      Map constraints = (mask & 8) != 0 ? MapsKt.emptyMap() : overriddenConstraints;
      this.supportedSettings = supported;
      this.values = supported;
      this.settingKeys = supported;
      this.invertedSettings = inverted;
      this.adjustRangeDisabledSettings = rangeDisabled;
      this.overriddenConstraints = constraints;
    }

    public SettingsInfo() {
      // Mask 15 sets all four bits, so every null argument is replaced by an empty map or set and
      // no null is stored.
      this((Map)null, (Set)null, (Set)null, (Map)null, 15);
    }

    /**
     * Compares the four source collections; values and settingKeys are skipped because they alias
     * supportedSettings.
     */
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      } else if(!(other instanceof EffectInfo.SettingsInfo)) {
        return false;
      } else {
        EffectInfo.SettingsInfo that = (EffectInfo.SettingsInfo)other;
        if(!Intrinsics.areEqual(this.supportedSettings, that.supportedSettings)) {
          return false;
        } else if(!Intrinsics.areEqual(this.invertedSettings, that.invertedSettings)) {
          return false;
        } else if(!Intrinsics.areEqual(this.adjustRangeDisabledSettings, that.adjustRangeDisabledSettings)) {
          return false;
        } else if(!Intrinsics.areEqual(this.overriddenConstraints, that.overriddenConstraints)) {
          return false;
        } else {
          return true;
        }
      }
    }

    public int hashCode() {
      // All four collections must be non-null. Their hashes combine as ((s * 31 + i) * 31 + r) *
      // 31 + c, in field order.
      int result = this.supportedSettings.hashCode();
      int inverted = this.invertedSettings.hashCode();
      result = (result * 31 + inverted) * 31 + this.adjustRangeDisabledSettings.hashCode();
      result = result * 31 + this.overriddenConstraints.hashCode();
      return result;
    }

    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("SettingsInfo(supportedSettings=");
      sb.append(this.supportedSettings);
      sb.append(", invertedSettings=");
      sb.append(this.invertedSettings);
      sb.append(", adjustRangeDisabledSettings=");
      sb.append(this.adjustRangeDisabledSettings);
      sb.append(", overriddenConstraints=");
      sb.append(this.overriddenConstraints);
      sb.append(')');
      return sb.toString();
    }
  }
}
