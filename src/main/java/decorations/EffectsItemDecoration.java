package decorations;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the item decorations the editor's panel lists add and remove (the effects, adjust and
 * mask lists all use ui.decoration.GridSpacingDecoration).
 */
public abstract class EffectsItemDecoration extends RecyclerView.ItemDecoration {
}
