package effectslist;

import adjust.EffectsAdapter;
import adjust.EffectsViewModel;

import app.logger.Logger2;
import app.ui.binding.EditorBinding;

import kotlin.Lazy;

/**
 * The adjust panel's list parts (the editor binding, the lazily built item decoration and the
 * adapter) as the adjust list's command observer reads them, taken from the screen's
 * {@link EffectsViewModel}.
 */
public final class EffectsRecyclerViewHolder {
    public static final Logger2 LOGGER = EffectsViewModel.logger;

    public final EffectsViewModel viewModel;
    public final EditorBinding binding;
    public final Lazy itemDecoration;
    public final EffectsAdapter adapter;

    public EffectsRecyclerViewHolder(EffectsViewModel viewModel) {
        this.viewModel = viewModel;
        this.binding = viewModel.binding;
        this.itemDecoration = viewModel.lazyViewModel;
        this.adapter = viewModel.adapter;
    }

    /** The holder for an adjust view model; anything else is returned as it is. */
    public static Object of(Object receiver) {
        return receiver instanceof EffectsViewModel ? new EffectsRecyclerViewHolder((EffectsViewModel) receiver) : receiver;
    }
}
