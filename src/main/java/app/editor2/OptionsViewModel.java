/*
 * Connects the editor's option controls to one LiveData stream of OptionsViewModelEvent values.
 * Seek bar callbacks, option row clicks and the undo and redo icons all feed events into
 * mutableState, and observers read the same object through state. The constructor builds the
 * adapter, registers every listener, and sets the counter text from the video source's count. The
 * grid spacing decoration is created lazily from the binding's context.
 */
package app.editor2;

import android.widget.SeekBar;

import androidx.lifecycle.LiveData;

import app.ui.base.ObserverWrappingLiveData;

import app.util.ViewHelper;

import app.ui.binding.EditorBinding;

import ui.decoration.GridSpacingDecoration;

import formatting.TextFormats;

import java.util.Objects;

import app.logger.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;


import app.gl2.VideoSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;

public final class OptionsViewModel {

    public static abstract class OptionsViewModelEvent {

        /**
         * Carries the seek bar progress at the moment a touch begins.
         */
        public static final class StartTrackingTouch extends OptionsViewModelEvent {
            public final int value;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof StartTrackingTouch)) {
                    return false;
                }
                return this.value == ((StartTrackingTouch) o).value;
            }

            public int hashCode() {
                return Integer.hashCode(this.value);
            }

            public String toString() {
                return "StartTrackingTouch(value=" + this.value + ')';
            }

            public StartTrackingTouch(int value) {
                this.value = value;
            }
        }

        /**
         * Carries the seek bar progress at the moment a touch ends.
         */
        public static final class StopTrackingTouch extends OptionsViewModelEvent {
            public final int value;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof StopTrackingTouch)) {
                    return false;
                }
                return this.value == ((StopTrackingTouch) o).value;
            }

            public int hashCode() {
                return Integer.hashCode(this.value);
            }

            public String toString() {
                return "StopTrackingTouch(value=" + this.value + ')';
            }

            public StopTrackingTouch(int value) {
                this.value = value;
            }
        }

        /**
         * Carries the new progress for each progress callback.
         */
        public static final class ValueChanged extends OptionsViewModelEvent {
            public final int value;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ValueChanged)) {
                    return false;
                }
                return this.value == ((ValueChanged) o).value;
            }

            public int hashCode() {
                return Integer.hashCode(this.value);
            }

            public String toString() {
                return "ValueChanged(value=" + this.value + ')';
            }

            public ValueChanged(int value) {
                this.value = value;
            }
        }

        /**
         * Carries the row that was clicked; equality follows Item.equals.
         */
        public static final class OptionSelected extends OptionsViewModelEvent {
            public final EditOption.Item item;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof OptionSelected)) {
                    return false;
                }
                return Objects.equals(this.item, ((OptionSelected) o).item);
            }

            public int hashCode() {
                return this.item.hashCode();
            }

            public String toString() {
                return "OptionSelected(model=" + this.item + ')';
            }

            public OptionSelected(EditOption.Item item) {
                this.item = item;
            }
        }

        /**
         * Reset and Close carry no data and compare by identity.
         */
        public static final class Reset extends OptionsViewModelEvent {
            public static final Reset INSTANCE = new Reset();

            public Reset() {
            }
        }

        public static final class Close extends OptionsViewModelEvent {
            public static final Close INSTANCE = new Close();

            public Close() {
            }
        }

        public OptionsViewModelEvent() {
        }
    }

    public static final Logger2 LOGGER = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    public final OptionsAdapter adapter;
    public final EditorBinding binding;
    public final VideoSource source;
    public final Lazy lazySpacingDecoration;
    public final ObserverWrappingLiveData<OptionsViewModelEvent> mutableState = new ObserverWrappingLiveData<>(null, 1);
    public final SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Field initializers run in textual order, so this must stay declared after mutableState.
     * Declared earlier, it would capture null.
     */
    public final LiveData<OptionsViewModelEvent> state = this.mutableState;

    public OptionsViewModel(EditorBinding editorBinding, VideoSource resourceProvider) {
        this.binding = editorBinding;
        this.source = resourceProvider;

        // invoke reads the binding's context, and binding is assigned above before lazySpacingDecoration is built,
        // so invoke sees it whenever it runs.
        final class SpacingDecorationFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GridSpacingDecoration(ViewHelper.getContext(OptionsViewModel.this.binding));
            }

            public SpacingDecorationFactory() {
                super(0);
            }
        }

        // The decoration is created on the first access to the lazy value and reused after that.
        this.lazySpacingDecoration = LazyKt.lazy(new SpacingDecorationFactory());
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    // LiveData.setValue must run on the main thread, which is where SeekBar
                    // callbacks are delivered.
                    OptionsViewModel.this.mutableState.setValue(new OptionsViewModelEvent.StartTrackingTouch(seekBar.getProgress()));
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar != null) {
                    OptionsViewModel.this.mutableState.setValue(new OptionsViewModelEvent.StopTrackingTouch(seekBar.getProgress()));
                }
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar != null) {
                    // fromUser is ignored, so progress set from code also emits ValueChanged.
                    OptionsViewModel.this.mutableState.setValue(new OptionsViewModelEvent.ValueChanged(progress));
                }
            }
        };
        OptionsAdapter optionsAdapter = new OptionsAdapter();
        // Row clicks reach the stream as OptionSelected, through OptionsAdapter's click listener.
        optionsAdapter.listener = new OptionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EditOption.Item item) {
                OptionsViewModel.this.mutableState.setValue(new OptionsViewModelEvent.OptionSelected(item));
            }
        };
        this.adapter = optionsAdapter;
        // Undo and redo each get their own listener object, built with a reference to this model.
        editorBinding.undoIcon.setOnClickListener(new ClickDispatcher2(this, 3));
        editorBinding.redoIcon.setOnClickListener(new CloseClickListener(this));
        // The counter shows the source's count, formatted once at construction; it is not
        // refreshed here afterwards.
        editorBinding.counterText.setText(TextFormats.formatCount(resourceProvider.getCount()));
    }
}
