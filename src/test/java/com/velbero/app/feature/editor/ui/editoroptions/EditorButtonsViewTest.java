package com.velbero.app.feature.editor.ui.editoroptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's button row finds its buttons in view_editor_buttons, and its visibility helper
 * shows with VISIBLE, hides with GONE and leaves a view alone that already matches the request.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorButtonsViewTest {

    @Test
    public void visibilityChangesOnlyWhenTheRequestDiffers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        EditorButtonsView row = new EditorButtonsView(activity, null);
        assertSame(row.binding.getRoot(), row.getChildAt(0));

        View undo = row.getUndoButton();
        row.updateVisibility(undo, false);
        assertEquals(View.GONE, undo.getVisibility());
        row.updateVisibility(undo, true);
        assertEquals(View.VISIBLE, undo.getVisibility());

        // An INVISIBLE view counts as hidden: a hide request keeps it INVISIBLE.
        undo.setVisibility(View.INVISIBLE);
        row.updateVisibility(undo, false);
        assertEquals(View.INVISIBLE, undo.getVisibility());
    }
}
