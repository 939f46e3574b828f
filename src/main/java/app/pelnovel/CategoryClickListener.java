/*
 * Handles a tap on one category option: in single-select mode it first clears the other options,
 * then flips the tapped option and posts a CategorySelected event through the controller's event
 * stream. The list holds the option views of one question. Each view's tag is cast to
 * ContentModel.Category when an event is built, so every listed view must carry one.
 */
package app.pelnovel;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class CategoryClickListener implements View.OnClickListener {

    public final ContentModel model;

    public final List categoryViews;

    public final CategoryController controller;

    public final View view;

    public CategoryClickListener(
            ContentModel model,
            List categoryViews,
            CategoryController controller,
            View view
    ) {
        super();
        this.model = model;
        this.categoryViews = categoryViews;
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The loop also clears the tapped view itself, so the toggle below always leaves it
        // selected in single-select mode, and tapping a chosen option again does not clear it.
        if (!this.model.multiSelect) {
            Iterator iterator = categoryViews.iterator();
            while (iterator.hasNext()) {
                View categoryView = (View) iterator.next();
                // An option cleared here leaves the answers too, so one option stays chosen.
                if (categoryView != view && categoryView.isSelected()) controller.mutableEvents.setValue(new SurveyEvent.CategorySelected((ContentModel.Category) categoryView.getTag(), false));
                categoryView.setSelected(false);
            }
        }
        view.setSelected(!view.isSelected());

        Object tag = this.view.getTag();
        ContentModel.Category category = (ContentModel.Category) tag;
        boolean selected = this.view.isSelected();
        SurveyEvent.CategorySelected event = new SurveyEvent.CategorySelected(
                category,
                selected
        );

        controller.mutableEvents.setValue(event);
    }

}
