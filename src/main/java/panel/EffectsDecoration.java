package panel;

import decorations.EffectsItemDecoration;

/**
 * Base of the item decoration the effects panel's list adds while it is attached (the panel uses
 * ui.decoration.GridSpacingDecoration).
 */
public abstract class EffectsDecoration extends EffectsItemDecoration {
}
