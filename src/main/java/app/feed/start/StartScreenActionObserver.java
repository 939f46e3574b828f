/*
 * Turns each start-screen action into a navigation step on the fragment. Dismissed adds the
 * settings screen over the current content on the child fragment manager's back stack, and Idle
 * pops it. The two open actions hand their data to the gallery or to an editor request that runs
 * in the view's lifecycle scope. Singletons are matched by equality and actions carrying data by
 * type; anything else is ignored. The add and the pop use the same back stack name, so the two
 * must stay identical.
 */
package app.feed.start;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents;
import app.effects2.SourceType;
import app.logger.Logger2;
import app.settings2.SettingsFragment;
import app.storage.EditorEvents;

import util.ResourceUtils;

import com.velbero.app.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The start screen's actions (moved out of the app.observers.DispatchingObserver hub, kind 20):
 * Dismissed slides the settings screen in over the feed (on the back stack named
 * "SettingsFragment"), Idle pops it, OpenGalleryScreen asks for the media permission and opens the
 * gallery, OpenEditorScreen opens the editor.
 */
public final class StartScreenActionObserver implements Observer<Object> {
    public final Object receiver;

    public StartScreenActionObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
                StartFragment fragment2 = (StartFragment) receiver;
                StartScreenAction action = (StartScreenAction) obj;
                StartFragment.Companion companion3 = StartFragment.Companion;
                fragment2.logger.getClass();
                Logger2.Companion loggerCompanion = Logger2.companion;
                int depth = Logger2.callerStackDepth;
                if (Intrinsics.areEqual(action, StartScreenAction.Dismissed.INSTANCE)) {
                    FragmentManager manager = fragment2.getChildFragmentManager();
                    // Taken before the commit, so the back stack listener below gets the count the
                    // stack had before settings was added.
                    int backStackCount = manager.getBackStackEntryCount();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SettingsFragment.COMPANION.getClass();
                    SettingsFragment backFragment = new SettingsFragment();
                    // The listener gets both the fragment and the new settings instance, and it is
                    // set before the transaction commits.
                    backFragment.animationEndListener = new ClearSelectionListener(fragment2, backFragment);
                    // Enter slides up and pop exit slides down. The exit and pop-enter animations
                    // are zero, so the screen underneath does not animate.
                    transaction.setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down);
                    // add rather than replace, so the feed stays in the container beneath the
                    // settings screen.
                    transaction.add(R.id.mainFragmentContainer, backFragment, "SettingsFragment");
                    ResourceUtils.applyMaxLifecycle(transaction, manager, Lifecycle.State.STARTED);
                    transaction.addToBackStack("SettingsFragment");
                    transaction.commit();
                    SettingsBackStackListener settingsBackStackListener = new SettingsBackStackListener(manager, backStackCount, fragment2);
                    // Registered only after the commit, with the count recorded before it.
                    manager.addOnBackStackChangedListener(settingsBackStackListener);
                    return;
                } else if (Intrinsics.areEqual(action, StartScreenAction.Idle.INSTANCE)) {
                    FragmentManager manager2 = fragment2.getChildFragmentManager();
                    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry
                    // itself is popped along with any entries above it. When no such entry exists,
                    // nothing is popped.
                    manager2.popBackStack("SettingsFragment", 1);
                    return;
                } else if (action instanceof StartScreenAction.OpenGalleryScreen) {
                    StartScreenAction.OpenGalleryScreen openGalleryScreen = (StartScreenAction.OpenGalleryScreen) action;
                    // All five values come from the action itself.
                    fragment2.openGallery(openGalleryScreen.mediaFilter, openGalleryScreen.source, openGalleryScreen.screen, openGalleryScreen.action, openGalleryScreen.presetUuid);
                    return;
                } else if (action instanceof StartScreenAction.OpenEditorScreen) {
                    StartScreenAction.OpenEditorScreen openEditorScreen = (StartScreenAction.OpenEditorScreen) action;
                    Uri uri = openEditorScreen.uri;
                    SourceType mediaMode = openEditorScreen.mode;
                    String presetUuid = openEditorScreen.presetUuid;
                    EditorEvents.EntryPoint startScreen = fragment2.source;
                    String presetName = openEditorScreen.presetName;
                    AnalyticsEvents.ActionScreen actionScreen = fragment2.screen;
                    AnalyticsEvents.ClickButtonEvent clickButtonEvent = fragment2.action;
                    // startScreen, actionScreen and clickButtonEvent come from the fragment. Only
                    // the uri, source type, preset uuid and preset name come from the action.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OpenVideoEditorRequest(fragment2, mediaMode, uri, presetUuid, startScreen, presetName, actionScreen, clickButtonEvent).invoke(continuation));
                    return;
                } else {
                    return;
                }
    }
}
