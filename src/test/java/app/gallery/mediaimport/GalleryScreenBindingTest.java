/*
 * Checks, under Robolectric, that the gallery layout inflated into a real activity window binds
 * into MainScreenBinding through the fragment's bind function, and that each observer changes the
 * bound views when given a model. setUp builds a fresh host activity and binding before every
 * test, so no view state carries from one test to the next. Each test wraps that binding in its
 * own binder or controller, hands one model to the observer's onChanged, and then reads the views
 * back.
 */
package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;


import app.gallery2.GalleryBinder;
import app.gallery2.GalleryModel;
import app.progress2.ProgressModel;
import app.progress2.ProgressViewController;
import app.toolbar2.ToolbarModel;
import app.toolbar2.ToolbarTabBinder;
import app.ui.base.UiText;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screen's views: fragment_media_gallery bound as MediaGalleryFragment binds it
 * (BindViewFunction), and the binders and observers its onViewCreated connects: the toolbar shows
 * the album title and selects the tab the state names, the list shows once media is chosen with the
 * scroll-to-top button fading in, and a progress value shows the loader with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreenBindingTest {
    private Context context;
    private MainScreenBinding binding;

    @Before
    public void setUp() {
        // Attached to a window, as the fragment's views are, so view animations run.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The theme is set before the layout is inflated, so the layout's theme attributes resolve
        // against the app theme and not the activity's default.
        host.setTheme(R.style.Theme_Velbero);
        context = host;
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_media_gallery, null, false);
        host.setContentView(root);
        // Goes through the fragment's own bind function, so a layout change the fragment can't
        // bind makes this cast or lookup fail here, before any test runs.
        binding = (MainScreenBinding) MediaGalleryFragment.BindViewFunction.INSTANCE.invoke(root);
    }

    @Test
    public void everyViewTheScreenBindsIsThere() {
        assertNotNull(binding.list);
        assertNotNull(binding.tabs);
        assertNotNull(binding.progress);
        assertNotNull(binding.errorContainer);
        assertNotNull(binding.stub);
        assertNotNull(binding.sampleMediaBannerStub);
    }

    @Test
    public void toolbarShowsTheAlbumAndSelectsTheTab() {
        ToolbarTabBinder toolbar = new ToolbarTabBinder(binding);
        // The fourth argument, 1, is the tab index that the last assertion reads back as the
        // selected position.
        new GalleryToolbarTabObserver(toolbar).onChanged(
                new ToolbarModel(new UiText.Plain("Camera roll"), true, true, 1, true));

        assertEquals("Camera roll", binding.title.getText().toString());
        assertTrue(binding.title.isSelected());
        assertEquals(View.VISIBLE, binding.tabs.getVisibility());
        assertEquals(1, binding.tabs.getSelectedTabPosition());
    }

    @Test
    public void listShowsAndScrollButtonFadesIn() {
        GalleryBinder gallery = new GalleryBinder(binding);
        new GalleryOverlayObserver(gallery).onChanged(new GalleryModel(true, true));
        // Runs queued main-thread work and animations for 500 ms, so the fade-in has finished
        // before visibility is checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(View.VISIBLE, binding.list.getVisibility());
        assertEquals(View.VISIBLE, binding.errorContainer.getVisibility());
    }

    @Test
    public void progressShowsTheLoaderWithItsText() {
        ProgressViewController progress = new ProgressViewController(binding);
        // The first text, "50%", is the one asserted below; the 0.5f progress and drawable ids
        // only have to be accepted.
        new GalleryProgressObserver(progress).onChanged(new ProgressModel(0.5f,
                new UiText.Plain("50%"), new UiText.Plain("Importing"), new UiText.Plain("Cancel"),
                R.drawable.gallery_loader_icon, R.drawable.gallery_loader_smile));

        assertEquals(View.VISIBLE, binding.progress.getVisibility());
        // The text sits in the progress view's own nested binding, not directly in
        // MainScreenBinding.
        assertEquals("50%", binding.progress.binding.progressTextView.getText().toString());
    }
}
