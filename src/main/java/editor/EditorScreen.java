/*
 * Editor screens, most in pairs of a list screen and its settings screen.
 */
package editor;

public enum EditorScreen {
	NONE,
	EFFECTS,
	EFFECT_SETTINGS,

	FILTERS,
	FILTERS_SETTINGS,

	ADJUST,
	ADJUST_SETTINGS,

	EDIT,
	EDIT_SETTINGS,

	MASK_EDITING,

	;
}
