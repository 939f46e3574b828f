/*
 * Rebuilds the survey's option views each time a ContentModel arrives. It sets the title and
 * subtitle, then removes the option views left from the previous model. It inflates one view per
 * category, either a wide row with an icon and label or a plain button. After every view exists,
 * it attaches a CategoryClickListener to each, adds it to the container and hands all their ids to
 * the flow helper. Finally it schedules a scroll check before the next draw.
 */
package app.pelnovel;

import app.util.ViewHelper;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewGroupKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.logger.Logger2;
import app.ui.binding.ScrollPanelBinding;
import app.ui.binding4.ButtonBinding;
import app.ui.binding4.ListScreenBinding;
import com.google.android.material.button.MaterialButton;
import com.velbero.app.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

/**
 * Lays out the options of the question the survey view model emits, one view per category.
 */
public final class SurveyQuestionObserver implements Observer {
    public final Object target;

    public SurveyQuestionObserver(CategoryController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        CategoryController controller = (CategoryController) target;
        ContentModel model = (ContentModel) value;
        Objects.requireNonNull(controller);
        Objects.requireNonNull(CategoryController.logger);
        Logger2.Companion loggerCompanion = Logger2.companion;
        int callerStackDepth = Logger2.callerStackDepth;
        ListScreenBinding binding = controller.binding;
        binding.titleView.setText(model.titleResId);
        binding.subtitleView.setText(model.subtitleResId);
        ConstraintLayout container = binding.container;
        // The matching children are copied into a list first, so removing them does not disturb
        // the sequence being walked; children the predicate rejects stay in the container.
        for (View view : (List<View>) SequencesKt.toList(SequencesKt.filter(ViewGroupKt.getChildren(container), TaggedCategoryPredicate.INSTANCE))) {
            binding.container.removeView(view);
            view.setTag(null);
        }
        // Only wide items set a vertical gap on the flow, using the grid_1_5 dimension.
        if (model.fullWidthItems) {
            binding.flow.setVerticalGap(ViewHelper.getContext(binding).getResources().getDimensionPixelSize(R.dimen.grid_1_5));
        }
        Iterable categories = model.categories;
        // Presized to the category count, or to 10 when categories is not a Collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (ContentModel.Category category : (Iterable<ContentModel.Category>) categories) {
            ViewBinding categoryBinding;
            // The labelled block lets the wide branch break out once its binding is ready. If a
            // lookup fails, the code falls through to the throw, and the button path runs only for
            // narrow items.
            viewBlock: {
                if (model.fullWidthItems) {
                    View view = controller.inflater.inflate(R.layout.item_survey_option_wide_new, binding.root, false);
                    // missingId tracks which lookup failed, so the exception names the icon or the
                    // label, whichever the inflated layout lacks.
                    int missingId = R.id.icon;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                    if (iconView != null) {
                        missingId = R.id.label;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                        if (labelView != null) {
                            ConstraintLayout layout;
                            categoryBinding = new ScrollPanelBinding(layout = (ConstraintLayout) view, iconView, labelView, 1);
                            // A generated id is required because the flow helper refers to its
                            // views only by id.
                            layout.setId(View.generateViewId());
                            // The category is kept as the view's tag; the removal step for the
                            // next model clears it again.
                            layout.setTag(category);
                            labelView.setText(ViewHelper.getContext(categoryBinding).getString(category.nameResId));
                            // Visible (0) when the category has an icon resource, gone (8) when
                            // iconResId is 0.
                            iconView.setVisibility((category.iconResId != 0 ? 1 : 0) != 0 ? 0 : 8);
                            if (category.iconResId != 0) {
                                Context context = ViewHelper.getContext(categoryBinding);
                                int iconResId = category.iconResId;
                                iconView.setImageDrawable(ContextCompat.getDrawable(context, iconResId));
                            }
                            break viewBlock;
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Narrow options are a single MaterialButton that is itself the root view, so only
                // the root needs to be checked.
                View view = controller.inflater.inflate(R.layout.item_survey_option, binding.root, false);
                Objects.requireNonNull(view, "rootView");
                MaterialButton button;
                categoryBinding = new ButtonBinding(button = (MaterialButton) view);
                button.setText(ViewHelper.getContext(categoryBinding).getString(category.nameResId));
                button.setId(View.generateViewId());
                button.setTag(category);
            }
            list.add(categoryBinding.getRoot());
        }
        // Listeners are attached only after every view has been built, because each one receives
        // the complete list of option views.
        for (View view : (ArrayList<View>) list) {
            view.setOnClickListener(new CategoryClickListener(model, list, controller, view));
            binding.container.addView(view);
        }
        ConstraintHelper flowHelper = binding.flow;
        // The ids keep the list's order, so the flow lays out the options in category order.
        ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (View view : (ArrayList<View>) list) {
            ids.add(Integer.valueOf(view.getId()));
        }
        // Setting the referenced ids replaces the flow's previous set, so views from the last
        // model stop being referenced.
        flowHelper.setReferencedIds(CollectionsKt.toIntArray(ids));
        ScrollView scrollView = binding.scrollView;
        // The ScrollCheckRunnable runs once, just before the scroll view next draws, when the new
        // options have been measured and laid out.
        OneShotPreDrawListener.add(scrollView, new ScrollCheckRunnable(scrollView, controller));
        return;
    }
}
