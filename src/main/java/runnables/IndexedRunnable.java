package runnables;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EditorBinding;

/**
 * Posted work of the editor screen, picked by kind. Kind 9 starts the given smooth scroll on the
 * effects list (the list's layout manager runs it).
 */
public final class IndexedRunnable implements Runnable {
    public final EditorBinding binding;
    public final Object target;
    public final int kind;

    public IndexedRunnable(EditorBinding binding, Object target, int kind) {
        this.binding = binding;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            RecyclerView.LayoutManager layoutManager = binding.effectsList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.startSmoothScroll((RecyclerView.SmoothScroller) target);
            }
        }
    }
}
