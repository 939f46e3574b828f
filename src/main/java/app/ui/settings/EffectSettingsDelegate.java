/*
 * Connects the effect settings list and the ControlListener callbacks to one stream of
 * SettingsEvent values. Row picks, the reset tap and control callbacks each become an event set on
 * events, and state is the same object. Start-of-change callbacks take a separate path. They land
 * in dismissEvents, pass through distinctUntilChanged, and SettingChangedObserver forwards them
 * into events, so a repeat for an equal setting is dropped. A gesture hint kept in pendingView is
 * taken off screen, through a post to its queue, when a change starts or a touch begins.
 */
package app.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ObserverWrappingLiveData;
import config3.AppEnvironment;
import editor.controls.ControlListener;
import app.ui.binding.EditorBinding;
import ui.decoration.GridSpacingDecoration;
import app.gesture.GestureHintView;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;
import app.logger.Logger2;
import androidx.core.view.ViewGroupKt;
import app.effects2.Setting;

import com.velbero.app.feature.editor.ui.widget.ColorPicker;
import com.velbero.app.feature.editor.ui.widget.TextInputView;
import com.velbero.app.feature.editor.ui.widget.slider.FloatSlider;

import java.util.Iterator;

public final class EffectSettingsDelegate implements ControlListener {
    public final EditorBinding binding;
    public final SettingsAdapter adapter;
    /**
     * Receives every event this class emits.
     */
    public final ObserverWrappingLiveData<SettingsEvent> events;

    public final LifecycleOwner lifecycleOwner;
    /**
     * The same object as events, handed to observers.
     */
    public final LiveData<SettingsEvent> state;
    /**
     * Holds the latest start-of-change event. It is read only through distinctUntilChanged, which
     * is what filters out repeats.
     */
    public final MutableLiveData<SettingsEvent.SettingChanged> dismissEvents;
    /**
     * cancelPendingPost schedules this view's removal and clears the field, so later calls do
     * nothing until it is set again.
     */
    public GestureHintView pendingView;

    public final AppEnvironment repository;

    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /** The logger under the name the editor screen reads before building this view. */
    public static final Object Companion = LOG;

    /**
     * Dismissed, Idle and Reset carry no data and are used as singletons. The other events wrap
     * the setting or row they concern.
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

        /** A setting switched at once (no slider drag), applied like a finished change. */
        public static final class SettingToggled extends SettingsEvent {
            /**
             * There is no equals override, so two instances are equal only when they are the same
             * object.
             */
            public final Setting<?> setting;

            public SettingToggled(Setting<?> setting) {
                this.setting = setting;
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

            /**
             * distinctUntilChanged in the constructor uses this equals, so a second SettingChanged
             * for an equal setting is not forwarded. For example, starting to drag the same slider
             * twice in a row emits only once.
             */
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

        /**
         * Wraps the picked row itself rather than its setting, so equality follows the equals of
         * SettingsRow.Item.
         */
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

    /** The scope the panel's controls are shown in (the view's lifecycle scope). */
    public kotlinx.coroutines.CoroutineScope scope;

    /** The user preferences whose gesture hints the settings effect observer reads; set by the editor screen. */
    public app.settings.UserPreferences preferences;

    /** The form the editor screen builds: the binding, the view's lifecycle scope and the track format. */
    public EffectSettingsDelegate(EditorBinding b, kotlinx.coroutines.CoroutineScope scope, AppEnvironment repository) {
        // A null lifecycle owner is passed on; this form keeps the coroutine scope instead, set
        // after the main constructor has run.
        this(b, (LifecycleOwner) null, repository);
        this.scope = scope;
    }

    public EffectSettingsDelegate(EditorBinding b, LifecycleOwner lifecycleOwner, AppEnvironment repository) {
        this.binding = b;
        this.lifecycleOwner = lifecycleOwner;
        this.repository = repository;
        this.events = new ObserverWrappingLiveData<>(null, 1);
        // Anything set on events is what observers of state see.
        this.state = events;
        // Starts with no value, so no SettingChanged reaches events until a control reports a
        // start.
        this.dismissEvents = new MutableLiveData<>();

        // Drops a value that equals the previous one, using the event classes' equals.
        LiveData data = Transformations.distinctUntilChanged(dismissEvents);
        SettingsAdapter adapter = new SettingsAdapter(repository);
        // A row pick becomes SettingSelected, and the reset-all row becomes Dismissed.
        adapter.listener = new SettingsAdapter.SettingsListener() {

            @Override
            public void onSettingSelected(SettingsRow.Item item) {
                events.setValue(new SettingsEvent.SettingSelected(item));
            }

            @Override
            public void onResetAll() {
                events.setValue(SettingsEvent.Dismissed.INSTANCE);
            }
        };

        this.adapter = adapter;

        RecyclerView list = b.settingsList;
        list.addItemDecoration(new GridSpacingDecoration(ViewHelper.getContext(b)));
        // The addSource that follows casts state, so events must be a MediatorLiveData or the
        // constructor throws ClassCastException. A MediatorLiveData observes its sources only
        // while it has active observers.
        list.setAdapter(adapter);
        ((MediatorLiveData) state).addSource(data, new SettingChangedObserver(EffectSettingsDelegate.this));
    }

    // Hides every overlay control and detaches its listener
    public final void detachSliders(EditorBinding editorBinding) {
        FrameLayout overlay = editorBinding.overlayFrame;
        // Walks only the overlay's direct children; nested views are not visited.
        Iterator<View> iterator = ViewGroupKt.getChildren(overlay).iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            view.setVisibility(View.GONE);
            // Only sliders, colour pickers and text inputs have their listener cleared; any other
            // child is just hidden.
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
        // Reported as SettingChangeStopped and set straight on events, with no repeat filter.
        this.events.setValue(new SettingsEvent.SettingChangeStopped(setting));
    }

    @Override // editor.controls.ControlListener
    public void onValueStarted(Setting<?> setting) {
        // A starting change removes any gesture hint first, then goes through dismissEvents so
        // that an equal repeat is filtered.
        cancelPendingPost();
        this.dismissEvents.setValue(new SettingsEvent.SettingChanged(setting));
    }

    @Override // editor.controls.ControlListener
    public void onValueCommitted(Setting<?> setting) {
        // Reported as SettingChangeStarted and set straight on events.
        this.events.setValue(new SettingsEvent.SettingChangeStarted(setting));
    }

    /**
     * Removal is posted to the view's queue rather than done here, so it runs after the current
     * callback has returned (for example the touch in ActionDownTouchListener). The field is
     * cleared at once, so a second call before the post runs schedules nothing more.
     */
    public final void cancelPendingPost() {
        ViewGroup view = pendingView;
        if (view != null) {
            view.post(new RemoveHintTask(view));
        }
        pendingView = null;
    }

    /** Passes each distinct SettingChanged on to the delegate's events. */
    static final class SettingChangedObserver implements Observer<Object> {
        final Object receiver;

        SettingChangedObserver(Object receiver) {
            this.receiver = receiver;
        }

        @Override
        public void onChanged(Object obj) {
                // The only construction passes the delegate, and obj comes from dismissEvents, so
                // both casts match the types declared there.
                EffectSettingsDelegate effectSettingsDelegate = (EffectSettingsDelegate) this.receiver;
                EffectSettingsDelegate.SettingsEvent.SettingChanged settingChanged = (EffectSettingsDelegate.SettingsEvent.SettingChanged) obj;
                effectSettingsDelegate.events.setValue(settingChanged);
                return;
        }
    }

    /** Takes the gesture hint off the screen. */
    static final class RemoveHintTask implements Runnable {
        final View view;

        RemoveHintTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Once the view has been removed its parent is null, so this test fails and a second
            // run does nothing.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
