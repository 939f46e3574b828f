/*
 * Builds WhatsNewViewModel over the default preferences file and page info from AssetReader. It
 * then sets the state WhatsNewFragment would: the version, the FEED screen, two pages and page 0
 * selected. Tests push page events into pageEvents. They then check the position, the events and
 * actions LiveData, the seen flag stored under the version, and the whats_new_viewed event that
 * RecordingTracker collects in sent.
 */
package com.velbero.app.feature.whatsnew.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.assets.AssetReader;
import app.ixrerel.EventLogger;
import app.settings.WhatsNewPreferences;
import app.whatsnew.WhatsNewAction;
import app.whatsnew.WhatsNewCommand;
import app.whatsnew.WhatsNewItemModel;
import whatsnew.WhatsNewInfo;
import whatsnew.WhatsNewTypes;

/**
 * Rules: the next button walks the pages and, on the last one, closes with CTA; the close
 * button closes at once. Either way the version is stored as seen and whats_new_viewed is logged
 * with how many pages were seen.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewViewModelTest {
    /**
     * Collects each event the EventLogger sends through RecordingTracker's hub.
     * Collections.synchronizedList makes adds and reads lock the same list.
     */
    private final List<Event> sent = Collections.synchronizedList(new ArrayList<>());
    private SharedPreferences prefs;
    private WhatsNewViewModel viewModel;
    private String version;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        AssetReader pages = new AssetReader(context, 1);
        viewModel = new WhatsNewViewModel(null, pages, new WhatsNewPreferences(prefs),
                new EventLogger(RecordingTracker.hub(sent), 4));
        // What WhatsNewFragment does when it opens: the version and two pages.
        WhatsNewInfo info = pages.getWhatsNewInfo();
        version = info.version;
        // The version keys the seen flag: seen() reads "com.velbero.app.whatsNewSettings." plus
        // this version.
        viewModel.currentScreen = version;
        viewModel.selectedItem = WhatsNewTypes.WhatsNewScreen.FEED;
        viewModel.itemsMutable.setValue(List.of(new WhatsNewItemModel(0, "one", "first", 0),
                new WhatsNewItemModel(1, "two", "second", 0)));
        // Selecting page 0 counts it as viewed, which is why closing right away reports
        // count_viewed_updates of 1.
        viewModel.onPageSelected(0);
    }

    private boolean seen() {
        return prefs.getBoolean("com.velbero.app.whatsNewSettings." + version, false);
    }

    @Test
    public void nextWalksThePagesThenClosesWithCta() {
        viewModel.pageEvents.onChanged(WhatsNewView.PageEvent.Finished.INSTANCE);

        // On page 0 of 2, Finished only moves to page 1: OpenNextPage names item index 1, nothing
        // is stored yet, and no close command has been issued.
        assertEquals(1, viewModel.position);
        WhatsNewAction action = viewModel.events.getValue();
        assertEquals(1, ((WhatsNewAction.OpenNextPage) action).item.index);
        assertFalse(seen());
        assertNull(viewModel.actions.getValue());

        // Finished on the last page (index 1 of 2) closes the screen. The version is stored as
        // seen, the None command is set, and one event is logged with 2 of 2 pages viewed and
        // close_type CTA.
        viewModel.pageEvents.onChanged(WhatsNewView.PageEvent.Finished.INSTANCE);

        assertTrue(seen());
        assertEquals(WhatsNewCommand.WhatsNewCommandNone.INSTANCE, viewModel.actions.getValue());
        assertEquals(1, sent.size());
        Event event = sent.get(0);
        assertEquals("whats_new_viewed", event.name);
        // String.valueOf lets the property compare the same way whether it is stored as a number
        // or as a string.
        assertEquals("2", String.valueOf(event.properties.get("count_viewed_updates")));
        assertEquals("2", String.valueOf(event.properties.get("count_all_updates")));
        assertEquals("CTA", String.valueOf(event.properties.get("close_type")));
    }

    @Test
    public void closeOnTheFirstPageMarksTheVersionSeen() {
        // Initial closes from the first page without moving on, as the close button does.
        viewModel.pageEvents.onChanged(WhatsNewView.PageEvent.Initial.INSTANCE);

        assertTrue(seen());
        assertEquals(WhatsNewCommand.WhatsNewCommandNone.INSTANCE, viewModel.actions.getValue());
        Event event = sent.get(0);
        assertEquals("1", String.valueOf(event.properties.get("count_viewed_updates")));
        assertEquals("close", String.valueOf(event.properties.get("close_type")));
    }
}
