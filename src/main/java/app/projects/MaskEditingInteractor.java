package app.projects;

/**
 * Mask editing side of the editor (brush add/erase on the subject mask); implemented by
 * app.editor.data.MaskEditingInteractorImpl, which draws through EffectsHelper.
 */
public interface MaskEditingInteractor {
}
