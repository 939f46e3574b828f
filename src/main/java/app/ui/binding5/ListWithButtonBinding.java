package app.ui.binding5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithButtonBinding implements ViewBinding {
    public final AppCompatButton button;
    @NonNull
    public final LinearLayout rootView;
    public final RecyclerView list;

    public ListWithButtonBinding(@NonNull LinearLayout rootView, AppCompatButton button,
                                 RecyclerView list) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ViewBinding contract requires getRoot to be non-null, so it returns rootView.
        return rootView;
    }

}
