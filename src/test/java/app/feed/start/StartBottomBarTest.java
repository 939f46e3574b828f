package app.feed.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.analytics.AnalyticsEventLogger;
import app.analytics.AnalyticsEvents;
import app.analytics.events.AppEventTracker;
import app.analytics3.ProcessorHub;
import app.effects2.MediaScope;
import app.feed.main.MainModel;
import app.feed2.FeedState;
import app.settings.UserPreferences;
import app.storage.EditorEvents;
import app.ui.binding7.IconBinding;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.velbero.app.R;
import com.velbero.app.feature.feed.databinding.FragmentStartBinding;
import com.velbero.app.feature.feed.ui.start.StartViewModel;

import java.util.ArrayList;
import java.util.List;

import navigation.BottomBarController;
import navigation.SelectionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import share.flow.ShareFlowController;

/**
 * The first step: the start screen's bar as StartFragment wires it in onViewCreated (fragment_start
 * bound by StartBindingFunction, BottomBarController, the start view model built with the graph's
 * arguments, the bar observers): the start button asks for the gallery of all media, the settings
 * tab opens the settings screen over the feed and the home tab closes it, and reselecting home plays
 * the home tab's animation.
 */
@RunWith(RobolectricTestRunner.class)
public class StartBottomBarTest {
    private final List<Event> sent = new ArrayList<>();
    private final List<StartScreenAction> actions = new ArrayList<>();
    private FragmentStartBinding binding;
    private BottomBarController bar;
    private FeedState feedState;
    private StartViewModel viewModel;

    @Before
    public void setUp() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Velbero);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_start, null, false);
        binding = (FragmentStartBinding) StartBindingFunction.INSTANCE.invoke(root);
        ProcessorHub hub = RecordingTracker.hub(sent);
        feedState = new FeedState();
        // View-model id 20 of the graph: feed state, the app event tracker, the analytics event
        // logger and the user preferences.
        viewModel = new StartViewModel(feedState, new AppEventTracker(hub), new AnalyticsEventLogger(hub),
                new UserPreferences(context.getSharedPreferences("user_test", Context.MODE_PRIVATE)));
        // What StartFragment.onViewCreated connects.
        bar = new BottomBarController(binding);
        bar.state.observeForever(viewModel.bottomTabState);
        viewModel.distinctBottomBar.observeForever(new BottomBarModelObserver(bar));
        viewModel.selectionStateLiveData.observeForever(new BottomBarSelectionObserver(bar));
        viewModel.startScreenActionLiveData.observeForever(actions::add);
    }

    private StartScreenAction lastAction() {
        ShadowLooper.idleMainLooper();
        return actions.isEmpty() ? null : actions.get(actions.size() - 1);
    }

    @Test
    public void startButtonAsksForTheGalleryOfAllMedia() {
        int before = sent.size();
        binding.avatar.performClick();

        StartScreenAction.OpenGalleryScreen open = (StartScreenAction.OpenGalleryScreen) lastAction();
        assertEquals(MediaScope.ALL, open.mediaFilter);
        assertNull(open.presetUuid);
        assertEquals(EditorEvents.EntryPoint.START_PRESSED, open.source);
        assertEquals(AnalyticsEvents.ActionScreen.FEED, open.screen);
        assertEquals(AnalyticsEvents.ClickButtonEvent.START_PROJECT, open.action);
        // Two events: "start_pressed" from the first screen, then the create-project click.
        assertEquals(before + 2, sent.size());
        Event startPressed = sent.get(before);
        assertEquals("start_pressed", startPressed.name);
        assertEquals(ShareFlowController.ShareSource.FIRST_SCREEN.getValue(), startPressed.properties.get("start_source"));
    }

    @Test
    public void settingsTabOpensSettingsAndHomeTabClosesIt() {
        binding.tabs.getTabAt(1).select();

        assertEquals(StartScreenAction.Dismissed.INSTANCE, lastAction());
        assertFalse(((MainModel) feedState.feedState.getValue()).horizontalNavigationEnabled);
        assertEquals(SelectionState.ClearedSelection.INSTANCE, viewModel.selectionStateLiveData.getValue());

        binding.tabs.getTabAt(0).select();

        assertEquals(StartScreenAction.Idle.INSTANCE, lastAction());
        assertTrue(((MainModel) feedState.feedState.getValue()).horizontalNavigationEnabled);
    }

    @Test
    public void reselectingHomePlaysTheHomeTabAnimation() {
        assertEquals(0, binding.tabs.getSelectedTabPosition());

        binding.tabs.getTabAt(0).select();

        ShadowLooper.idleMainLooper();
        assertEquals(SelectionState.NoSelection.INSTANCE, viewModel.selectionStateLiveData.getValue());
        IconBinding home = bar.tabItemAt(0);
        assertEquals(View.INVISIBLE, home.icon.getVisibility());
        assertEquals(View.VISIBLE, home.animationView.getVisibility());
        // The selected home tab's label (tab 0's inverse colours) stands out from the bar.
        int barColor = ((MaterialShapeDrawable) binding.tabs.getBackground()).getFillColor().getDefaultColor();
        assertNotEquals(barColor, home.text.getCurrentTextColor());
    }
}
