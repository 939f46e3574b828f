/*
 * Binds the directory picker sheet's views and turns user actions into Events on one LiveData. The
 * constructor creates a DirectoryAdapter and sets its click callback and the close button to emit
 * events. It also sets the sheet's peek height, which needs the dialog to be a BottomSheetDialog.
 * The fragment observes state and passes new album lists in through submitList.
 */
package app.gallery.picker;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velbero.app.R;
import com.velbero.app.feature.gallery.databinding.FragmentDirectoryPickerBinding;

import app.logger.Logger2;
import app.media.MediaDirectoryModel;
import app.ui.base.ObserverWrappingLiveData;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import ui.decoration.EdgeSpacingDecoration;
import app.observers.ClickDispatcher;

public final class DirectoryPickerPresenter {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    public final DirectoryAdapter adapter;
    /**
     * Holds the most recent event; callers get it read-only through state.
     */
    public final ObserverWrappingLiveData<Event> mutableState = new ObserverWrappingLiveData<>(null, 1);
    public final LiveData<Event> state;

    public abstract static class Event {
        public Event() {
        }

        public Event(DefaultConstructorMarker marker) {
        }

        public static final class DirectorySelected extends Event {
            public final MediaDirectoryModel model;

            public DirectorySelected(MediaDirectoryModel mediaDirectoryModel) {
                super(null);
                this.model = mediaDirectoryModel;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DirectorySelected)) {
                    return false;
                }
                DirectorySelected directorySelected = (DirectorySelected) other;
                return Intrinsics.areEqual(this.model, directorySelected.model);
            }

            @Override
            public int hashCode() {
                // Expects a non-null model, since a null one makes this call throw
                // NullPointerException.
                return this.model.hashCode();
            }

            @Override
            public String toString() {
                return "DirectorySelected(model=" + this.model + ')';
            }
        }

        public static final class Dismissed extends Event {
            /**
             * A single shared instance; equals is not overridden, so two Dismissed values compare
             * by identity.
             */
            public static final Dismissed INSTANCE = new Dismissed();

            public Dismissed() {
                super(null);
            }
        }
    }


    public DirectoryPickerPresenter(FragmentDirectoryPickerBinding binding, Dialog dialog) {
        this.state = this.mutableState;
        this.adapter = new DirectoryAdapter();
        this.adapter.onDirectoryClick = model -> {
            // Each click emits a new DirectorySelected wrapping the model bound to the clicked
            // row.
            mutableState.setValue(new Event.DirectorySelected(model));
            return Unit.INSTANCE;
        };
        RecyclerView recyclerView = binding.recyclerView;
        // Both spacing arguments use the grid_1 dimension, converted to pixels.
        recyclerView.addItemDecoration(new EdgeSpacingDecoration(
                recyclerView.getResources().getDimensionPixelSize(R.dimen.grid_1),
                recyclerView.getResources().getDimensionPixelSize(R.dimen.grid_1), 1));
        recyclerView.setAdapter(this.adapter);
        // The close button reuses the shared Dismissed instance instead of creating a new event.
        binding.closeButton.setOnClickListener(v -> mutableState.setValue(Event.Dismissed.INSTANCE));
        ((BottomSheetDialog) dialog).getBehavior()
                .setPeekHeight(binding.getRoot().getContext().getResources()
                        .getDimensionPixelSize(R.dimen.media_gallery_directory_picker_height));
    }

    /**
     * Shows the loaded album list.
     */
    public final void submitList(Object t) {
        DirectoryPickerPresenter presenter = this;
        // The observed value must be a List; any other type throws ClassCastException.
        List pagedList = (List) t;
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(DirectoryPickerPresenter.logger);
        Logger2.Companion logCompanion = Logger2.companion;
        int callerDepth = Logger2.callerStackDepth;
        // ListAdapter diffs the new list against the current one off the main thread before
        // dispatching item changes.
        presenter.adapter.submitList(pagedList);
    }
}
