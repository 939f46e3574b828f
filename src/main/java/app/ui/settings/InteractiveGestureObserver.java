/*
 * Routes each player event to the delegate, but only while the delegate is attached. A gesture
 * start launches FrameGestureStartedCoroutine on the delegate's scope. Taps and pinches take the
 * first effect id in cropRects, pick that effect's first action of their kind and look up the
 * setting by key. Taps apply and commit at once. Pinch steps only apply, and keep each setting's
 * gesture-start value in pendingSettings. VideoViewTouchEnded commits and empties that map, so the
 * map carries state from the first pinch step to the release.
 */
package app.ui.settings;

import androidx.lifecycle.Observer;

import app.common.ShareEventFactory;
import app.effects2.EffectInfo;
import app.effects2.Setting;
import app.logger.Logger2;
import app.player.PlayerView2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The player's stop-frame gestures for the effect settings panel (interactive settings): a gesture
 * start loads the touched regions, a tap edits or steps the tapped object's setting, a drag moves
 * it, a pinch scales it, and the end of the touch commits what the gesture changed.
 */
public final class InteractiveGestureObserver implements Observer<PlayerView2.PlayerEvent> {
    /**
     * Held as Object and cast to EffectSettingsViewModelDelegate on every event, so any other
     * receiver type makes onChanged throw ClassCastException.
     */
    public final Object receiver;

    public InteractiveGestureObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(PlayerView2.PlayerEvent obj) {
        Setting updatedSetting = null;
        // Null on entry; set only when a branch below builds an updated setting.
        Object found = null;
                EffectSettingsViewModelDelegate effectSettingsViewModelDelegate = (EffectSettingsViewModelDelegate) this.receiver;
                PlayerView2.PlayerEvent playerEvent = (PlayerView2.PlayerEvent) obj;
                Logger2 tagLog = EffectSettingsViewModelDelegate.TAG;
                // While the delegate is detached every event is dropped, including a touch end.
                // pendingSettings then stays filled until a later release arrives while attached.
                if (effectSettingsViewModelDelegate.isAttached()) {
                    Objects.requireNonNull(EffectSettingsViewModelDelegate.TAG);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    if (playerEvent instanceof PlayerView2.PlayerEvent.InteractiveStopFrameGestureStarted) {
                        PlayerView2.PlayerEvent.InteractiveStopFrameGestureStarted gestureStarted = (PlayerView2.PlayerEvent.InteractiveStopFrameGestureStarted) playerEvent;
                        float x = gestureStarted.getX();
                        float y = gestureStarted.getY();
                        CoroutineScope scope = effectSettingsViewModelDelegate.scope;
                        // The coordinates are copied into the coroutine, and onChanged does not
                        // wait for the regions to load.
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FrameGestureStartedCoroutine(effectSettingsViewModelDelegate, x, y, null));
                    } else if (playerEvent instanceof PlayerView2.PlayerEvent.InteractiveStopFrameTapped) {
                        // The tap's own position is never read. The target is the first effect id
                        // in cropRects, not the point touched.
                        Objects.requireNonNull((PlayerView2.PlayerEvent.InteractiveStopFrameTapped) playerEvent);
                        // Only the first key the key set yields is used. With no regions loaded
                        // the map is empty and the tap does nothing.
                        String effectId = CollectionsKt.firstOrNull(effectSettingsViewModelDelegate.cropRects.keySet());
                        if (effectId != null) {
                            EffectInfo.InteractiveSettings interactiveSettings = effectSettingsViewModelDelegate.interactiveSettings;
                            if (interactiveSettings != null) {
                                Iterable actions = (List<EffectInfo.InteractiveAction>) interactiveSettings.actionsByEffect.get(effectId);
                                // An effect with no entry in actionsByEffect is treated as having
                                // no actions, so the tap ends at the Tap lookup.
                                Iterable actionsOrEmpty = actions == null ? CollectionsKt.emptyList() : actions;
                                ArrayList taps = new ArrayList<>();
                                for (Object action : actionsOrEmpty) {
                                    if (action instanceof EffectInfo.InteractiveAction.Tap) {
                                        taps.add(action);
                                    }
                                }
                                // Only the first Tap action counts, and any later Tap actions for
                                // the same effect are ignored.
                                EffectInfo.InteractiveAction.Tap tap = (EffectInfo.InteractiveAction.Tap) CollectionsKt.firstOrNull(taps);
                                if (tap != null) {
                                    // A key with no matching setting ends the tap with no change.
                                    Setting setting = effectSettingsViewModelDelegate.findSetting(tap.settingKey);
                                    if (setting != null) {
                                        Objects.requireNonNull(EffectSettingsViewModelDelegate.TAG);
                                        Logger2.Companion companion2 = Logger2.companion;
                                        int level2 = Logger2.level;
                                        EffectInfo.InteractiveAction.Action tapAction = tap.action;
                                        switch (tapAction) {
                                            case EDIT:
                                                if (setting instanceof Setting.StringSetting) {
                                                    // EDIT only opens the control, and only for string
                                                    // settings. Nothing is applied or committed here,
                                                    // and other setting kinds are ignored.
                                                    effectSettingsViewModelDelegate.dependencies.getSettingsEffects().setValue(new SettingsEffect.ShowEffectControl(setting));
                                                }
                                                break;
                                            case INCREMENT:
                                                if (setting instanceof Setting.IntSetting) {
                                                    Setting.IntSetting intSetting = (Setting.IntSetting) setting;
                                                    int next;
                                                    // Reversed settings step down instead of up. A step
                                                    // that leaves the range wraps to the far end. With
                                                    // range 1..5, 5 goes to 1 when not reversed, and 1
                                                    // goes to 5 when reversed.
                                                    if (intSetting.reversed) {
                                                        // At Integer.MIN_VALUE the -1 overflows to
                                                        // Integer.MAX_VALUE (and at MAX_VALUE the +1 in the
                                                        // else branch gives MIN_VALUE). The range test below
                                                        // then treats that value like any other.
                                                        next = intSetting.currentValue().intValue() - 1;
                                                    } else {
                                                        next = intSetting.currentValue().intValue() + 1;
                                                    }
                                                    // getFirst and getLast are both inclusive ends of
                                                    // the Kotlin range.
                                                    IntRange range = intSetting.range;
                                                    int min = range.getFirst();
                                                    int max = range.getLast();
                                                    // The inner test is 1 only when next lies within
                                                    // min..max. For example, with range 0..3 and
                                                    // reversed, current 2 gives next 1, which is in
                                                    // range and kept. With range 0..3 and not reversed,
                                                    // current 3 gives next 4, which is out of range, so
                                                    // the value becomes 0.
                                                    updatedSetting = Setting.IntSetting.copy$default(intSetting, null, null,
                                                            (next <= max && min <= next ? 1 : 0) == 0 ? intSetting.reversed ? max : min
                                                            : next, 0, false, false, null, false, 251);
                                                    found = updatedSetting;
                                                } else if (setting instanceof Setting.IntOptionsSetting) {
                                                    Setting.IntOptionsSetting intOptionsSetting = (Setting.IntOptionsSetting) setting;
                                                    // Options cycle by index modulo the list size. For
                                                    // [10, 20, 30] with 30 current, index 3 % 3 gives
                                                    // 10. A value not in the list gives index -1 + 1 =
                                                    // 0, the first option. The list must be non-empty,
                                                    // because modulo by zero throws.
                                                    int next = intOptionsSetting.options.indexOf(intOptionsSetting.currentValue()) + 1;
                                                    // indexOf returns at least -1, so next is at least 0
                                                    // and next % size always falls between 0 and size -
                                                    // 1.
                                                    List<Integer> options = intOptionsSetting.options;
                                                    updatedSetting = Setting.IntOptionsSetting.copy$default(intOptionsSetting, null, null,
                                                            ((Number) options.get(next % options.size())).intValue(), 0, false,
                                                            false, null, 123);
                                                    found = updatedSetting;
                                                } else if (setting instanceof Setting.StringOptionsSetting) {
                                                    Setting.StringOptionsSetting stringOptionsSetting = (Setting.StringOptionsSetting) setting;
                                                    // Same cycling as the int options above, with the
                                                    // index taken from ShareEventFactory.currentIndex.
                                                    int next = ShareEventFactory.indexOfValue(stringOptionsSetting) + 1;
                                                    // An empty options list throws ArithmeticException
                                                    // from the modulo, as with the int options.
                                                    List<String> options = stringOptionsSetting.options;
                                                    updatedSetting = Setting.StringOptionsSetting.copy$default(stringOptionsSetting, null, null, options.get(next % options.size()), null,
                                                            false, false, null, 123);
                                                    found = updatedSetting;
                                                }
                                                // found is set only when one of the three setting
                                                // kinds matched. For any other kind the tap changes
                                                // nothing.
                                                if (found != null) {
                                                    // Tap results skip pendingSettings. They are applied
                                                    // and committed in one go, unlike pinch steps.
                                                    effectSettingsViewModelDelegate.applySetting(updatedSetting);
                                                    effectSettingsViewModelDelegate.commitSettings(updatedSetting);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (playerEvent instanceof PlayerView2.PlayerEvent.InteractiveStopFrameDragged) {
                        PlayerView2.PlayerEvent.InteractiveStopFrameDragged stopFrameDragged = (PlayerView2.PlayerEvent.InteractiveStopFrameDragged) playerEvent;
                        // Drags pass their deltas straight to moveBy, with no setting lookup and
                        // no commit.
                        effectSettingsViewModelDelegate.moveBy(stopFrameDragged.getDx(), stopFrameDragged.getDy());
                    } else if (playerEvent instanceof PlayerView2.PlayerEvent.InteractiveStopFramePinched) {
                        PlayerView2.PlayerEvent.InteractiveStopFramePinched stopFramePinched = (PlayerView2.PlayerEvent.InteractiveStopFramePinched) playerEvent;
                        float dx = stopFramePinched.getDx();
                        float dy = stopFramePinched.getDy();
                        float scale = stopFramePinched.getScale();
                        // The pinch's translation goes through moveBy before the zoom lookup, so
                        // it moves the object even when no zoom setting is found.
                        effectSettingsViewModelDelegate.moveBy(dx, dy);
                        // The same first-key rule as for taps picks the effect whose Zoom action
                        // is used.
                        String effectId = CollectionsKt.firstOrNull(effectSettingsViewModelDelegate.cropRects.keySet());
                        if (effectId != null) {
                            EffectInfo.InteractiveSettings interactiveSettings = effectSettingsViewModelDelegate.interactiveSettings;
                            if (interactiveSettings != null) {
                                Iterable actions = (List<EffectInfo.InteractiveAction>) interactiveSettings.actionsByEffect.get(effectId);
                                Iterable actionsOrEmpty = actions == null ? CollectionsKt.emptyList() : actions;
                                ArrayList zooms = new ArrayList<>();
                                for (Object action : actionsOrEmpty) {
                                    if (action instanceof EffectInfo.InteractiveAction.Zoom) {
                                        zooms.add(action);
                                    }
                                }
                                // Only the first Zoom action of that effect counts.
                                EffectInfo.InteractiveAction.Zoom zoom = (EffectInfo.InteractiveAction.Zoom) CollectionsKt.firstOrNull(zooms);
                                if (zoom != null) {
                                    Setting setting = effectSettingsViewModelDelegate.findSetting(zoom.settingKey);
                                    if (setting != null) {
                                        // The first setting seen for a key during a gesture is
                                        // kept in pendingSettings. Every pinch step scales from
                                        // that starting value, not from the last scaled one, so
                                        // scales do not compound.
                                        Map pendingSettings = effectSettingsViewModelDelegate.pendingSettings;
                                        String key = setting.key();
                                        Object stored = pendingSettings.get(key);
                                        if (stored == null) {
                                            // The put happens only on the first pinch step for
                                            // this key after the map was last cleared. For
                                            // example, with pinch scales 1.5 and then 2.0, the
                                            // steps yield scaled(start, 1.5) and then
                                            // scaled(start, 2.0).
                                            pendingSettings.put(key, setting);
                                            stored = setting;
                                        }
                                        // Anything stored under this key must be a Setting, or the
                                        // cast throws.
                                        Setting initialSetting = (Setting) stored;
                                        Objects.requireNonNull(EffectSettingsViewModelDelegate.TAG);
                                        Logger2.Companion companion2 = Logger2.companion;
                                        int level2 = Logger2.level;
                                        // The type test looks at the current setting, while the
                                        // scaling reads initialSetting. A non-float setting leaves
                                        // found null, so nothing is applied, but its start value
                                        // still sits in pendingSettings until the release.
                                        if (setting instanceof Setting.FloatSetting) {
                                            // The pinch scale and the zoom action's factor are
                                            // both applied to the gesture-start value. The result
                                            // is shown at once but committed only on release.
                                            updatedSetting = ShareEventFactory.scaled(ShareEventFactory.scaled((Setting.FloatSetting) initialSetting, scale), zoom.factor);
                                            found = updatedSetting;
                                        }
                                        if (found != null) {
                                            // A pinch step is only applied here; commitSettings is
                                            // not called until the touch ends.
                                            effectSettingsViewModelDelegate.applySetting(updatedSetting);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(playerEvent, PlayerView2.PlayerEvent.VideoViewTouchEnded.INSTANCE) && !effectSettingsViewModelDelegate.pendingSettings.isEmpty()) {
                        // Release commits every setting touched during the gesture in one call,
                        // then clears the map so the next gesture starts from fresh values.
                        Setting[] settings = effectSettingsViewModelDelegate.pendingSettings.values().toArray(new Setting[0]);
                        // A touch end with an empty map does nothing. Otherwise the map's values
                        // are copied into an array and passed as varargs, and the map is cleared
                        // only after commitSettings returns.
                        effectSettingsViewModelDelegate.commitSettings(Arrays.copyOf(settings, settings.length));
                        effectSettingsViewModelDelegate.pendingSettings.clear();
                    }
                }
                return;
    }
}
