/*
 * Drives the editor's edit options panel from OptionsEvent values on an OptionsViewModel receiver.
 * Opened and Dismissed show the tools container and hide the seek bar. Opened also installs the
 * spacing decoration and adapter on the presets list and posts a ScrollRunnable with argument 1.
 * Confirmed detaches them again. ShowEditControl swaps the tools for a seek bar set to the chosen
 * setting's range and value. Any other event throws NoWhenBranchMatchedException.
 */
package app.editor;

import android.os.Build;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.velbero.app.feature.editor.ui.widget.EffectsRecyclerView;
import ui.decoration.GridSpacingDecoration;
import app.ui.binding.EditorBinding;
import adjust.ScrollRunnable;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import app.logger.Logger2;
import app.effects2.EditSetting;
import app.editor2.OptionsEvent;
import app.editor2.OptionsViewModel;
import androidx.lifecycle.Observer;

/**
 * Opens, confirms and dismisses the edit options panel and its value control.
 */
public final class OptionsEventObserver implements Observer {

    public final Object receiver;

    public OptionsEventObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                OptionsViewModel optionsViewModel = (OptionsViewModel) this.receiver;
                OptionsEvent optionsEvent = (OptionsEvent) obj;
                Objects.requireNonNull(optionsViewModel);
                Objects.requireNonNull(OptionsViewModel.LOGGER);
                Logger2.Companion companion = Logger2.companion;
                int level = Logger2.level;
                if (optionsEvent instanceof OptionsEvent.Opened) {
                    EditorBinding editorBinding = optionsViewModel.binding;
                    // 8 is View.GONE and 0 is View.VISIBLE, here and in the branches below.
                    editorBinding.seekBar.setVisibility(8);
                    editorBinding.toolsContainer.setVisibility(0);
                    EffectsRecyclerView effectsRecyclerView = editorBinding.presetsList;
                    effectsRecyclerView.addItemDecoration((GridSpacingDecoration) optionsViewModel.lazySpacingDecoration.getValue());
                    ((SimpleItemAnimator) effectsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    effectsRecyclerView.setAdapter(optionsViewModel.adapter);
                    effectsRecyclerView.post(new ScrollRunnable(effectsRecyclerView, 1));
                } else if (optionsEvent instanceof OptionsEvent.Confirmed) {
                    RecyclerView recyclerView = optionsViewModel.binding.presetsList;
                    // Removes the decoration from the same lazySpacingDecoration holder that
                    // Opened added, then detaches the adapter.
                    recyclerView.removeItemDecoration((GridSpacingDecoration) optionsViewModel.lazySpacingDecoration.getValue());
                    recyclerView.setAdapter(null);
                } else if (optionsEvent instanceof OptionsEvent.ShowEditControl) {
                    EditSetting editSetting = ((OptionsEvent.ShowEditControl) optionsEvent).setting;
                    EditorBinding editorBinding = optionsViewModel.binding;
                    editorBinding.toolsContainer.setVisibility(8);
                    // The old listener is removed before the bounds and progress are set, because
                    // SeekBar reports setProgress calls to its listener. The view model's listener
                    // goes back on only after the new values are in place.
                    editorBinding.seekBar.setOnSeekBarChangeListener(null);
                    SeekBar seekBar = editorBinding.seekBar;
                    seekBar.setVisibility(0);
                    // setMin exists only from API 26 on, so older versions keep the default
                    // minimum of 0. Example: a range of 0..100 with value 40 gives min 0, max 100
                    // and progress 40.
                    if (Build.VERSION.SDK_INT >= 26) {
                        seekBar.setMin(editSetting.range.getFirst());
                    }
                    seekBar.setMax(editSetting.range.getLast());
                    seekBar.setProgress(editSetting.value);
                    seekBar.setOnSeekBarChangeListener(optionsViewModel.seekBarListener);
                } else {
                    if (!(optionsEvent instanceof OptionsEvent.Dismissed)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    EditorBinding editorBinding = optionsViewModel.binding;
                    // Dismissed restores the same layout Opened sets up, without touching the
                    // presets list's adapter or decoration.
                    editorBinding.seekBar.setVisibility(8);
                    editorBinding.toolsContainer.setVisibility(0);
                }
                return;
    }
}
