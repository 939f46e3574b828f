package app.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ObserverWrappingLiveData;
import config3.AppEnvironment;
import editor.controls.ControlListener;
import app.ui.binding.EditorBinding;
import ui.decoration.GridSpacingDecoration;
import app.gesture.GestureHintView;
import helpers.ViewHelper;
import kotlin.jvm.internal.Intrinsics;
import app.logger.Logger2;
import app.observers.ViewStateObserver;
import p0.h0_2;
import app.effects2.Setting;
import tasks.DeferredTask;

import com.velbero.app.feature.editor.ui.widget.ColorPicker;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;

import java.util.Iterator;

/**
 * Connects the settings list and overlay controls to the editor screen and turns adapter and
 * control callbacks into SettingsEvent values.
 */
public final class EffectSettingsDelegate implements ControlListener {
    public final EditorBinding binding;
    public final SettingsAdapter adapter;
    public final ObserverWrappingLiveData<SettingsEvent> events;

    public final s_2 lifecycleOwner;
    public final LiveData<SettingsEvent> state;
    /**
     * Only SettingChanged events, from onValueStarted, go through this source.
     */
    public final g0_2<SettingsEvent.SettingChanged> dismissEvents;
    public GestureHintView pendingView;

    public final AppEnvironment repository;

    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    /**
     * Dismissed, Idle and Reset are singletons compared by identity. The other events compare
     * equal when their payloads are equal.
     */
    public static abstract class SettingsEvent {

        public SettingsEvent() {
        }

        public static final class Dismissed extends SettingsEvent {
            public static final Dismissed INSTANCE = new Dismissed();
        }

        public static final class Idle extends SettingsEvent {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Reset extends SettingsEvent {
            public static final Reset INSTANCE = new Reset();
        }

        public static final class SettingChangeStarted extends SettingsEvent {
            public final Setting<?> setting;

            public SettingChangeStarted(Setting<?> setting) {
                this.setting = setting;
            }

            /**
             * Equality depends only on setting. hashCode dereferences it, so setting must be
             * non-null.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SettingChangeStarted)) {
                    return false;
                }
                SettingChangeStarted other = (SettingChangeStarted) o;
                if (!Intrinsics.areEqual(setting, other.setting)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return setting.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("SettingChangeStarted(setting=").append(setting).append(')').toString();
            }
        }

        public static final class SettingChangeStopped extends SettingsEvent {
            public final Setting<?> setting;

            public SettingChangeStopped(Setting<?> setting) {
                this.setting = setting;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SettingChangeStopped)) {
                    return false;
                }
                SettingChangeStopped other = (SettingChangeStopped) o;
                if (!Intrinsics.areEqual(setting, other.setting)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return setting.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("SettingChangeStopped(setting=").append(setting).append(')').toString();
            }
        }

        public static final class SettingChanged extends SettingsEvent {
            public final Setting<?> setting;

            public SettingChanged(Setting<?> setting) {
                this.setting = setting;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SettingChanged)) {
                    return false;
                }
                SettingChanged other = (SettingChanged) o;
                if (!Intrinsics.areEqual(setting, other.setting)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return setting.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("SettingChanged(setting=").append(setting).append(')').toString();
            }
        }

        public static final class SettingSelected extends SettingsEvent {
            public final SettingsRow.Item item;

            public SettingSelected(SettingsRow.Item item) {
                this.item = item;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof SettingSelected)) {
                    return false;
                }
                SettingSelected other = (SettingSelected) o;
                if (!Intrinsics.areEqual(item, other.item)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return item.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("SettingSelected(item=").append(item).append(')').toString();
            }
        }
    }

    public EffectSettingsDelegate(EditorBinding b, s_2 lifecycleOwner, AppEnvironment repository) {
        this.binding = b;
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
        // events and state are the same object; state only exposes it under the LiveData type.
        this.events = new ObserverWrappingLiveData<>(null, 1);
        this.state = events;
        this.dismissEvents = new g0_2<>();

        LiveData data = u0_2.a(dismissEvents);
        SettingsAdapter adapter = new SettingsAdapter(repository);
        // Adapter callbacks are turned into events rather than handled here.
        adapter.listener = new SettingsAdapter.SettingsListener() {

            @Override
            public void onSettingSelected(SettingsRow.Item item) {
                events.l(new SettingsEvent.SettingSelected(item));
            }

            @Override
            public void onResetAll() {
                events.l(SettingsEvent.Dismissed.INSTANCE);
            }
        };

        this.adapter = adapter;

        RecyclerView list = b.effectsList;
        list.g(new GridSpacingDecoration(ViewHelper.contextOf(b)));
        list.setAdapter(adapter);
        ((e0_2) state).m(data, new ViewStateObserver(EffectSettingsDelegate.this, 14));
    }

    // Hides every overlay control and detaches its listener
    public final void detachSliders(EditorBinding editorBinding) {
        FrameLayout overlay = editorBinding.overlayFrame;
        Iterator<View> iterator = new h0_2(overlay);
        while (iterator.hasNext()) {
            View view = iterator.next();
            view.setVisibility(8);
            // Only these three control types have listeners cleared; any other child is just
            // hidden.
            if (view instanceof FloatSlider) {
                ((FloatSlider) view).setSliderListener(null);
            } else if (view instanceof ColorPicker) {
                ((ColorPicker) view).setColorPickerListener(null);
            } else if (view instanceof TextInputView) {
                ((TextInputView) view).setListener(null);
            }
        }
    }

    @Override // editor.controls.ControlListener
    public void onValueChanged(Setting<?> setting) {
        this.events.l(new SettingsEvent.SettingChangeStopped(setting));
    }

    @Override // editor.controls.ControlListener
    public void onValueStarted(Setting<?> setting) {
        // Any pending hint is dropped first, exactly as on a touch down.
        cancelPendingPost();
        this.dismissEvents.l(new SettingsEvent.SettingChanged(setting));
    }

    @Override // editor.controls.ControlListener
    public void onValueCommitted(Setting<?> setting) {
        this.events.l(new SettingsEvent.SettingChangeStarted(setting));
    }

    /**
     * Clears pendingView at once and defers the work on that view to its message queue. Once the
     * field is null, further calls post nothing.
     */
    public final void cancelPendingPost() {
        // The view is read into a local before the field is cleared, so the posted task still gets
        // the view after pendingView is null.
        ViewGroup view = pendingView;
        if (view != null) {
            view.post(new DeferredTask(this, view, 14));
        }
        pendingView = null;
    }
}
