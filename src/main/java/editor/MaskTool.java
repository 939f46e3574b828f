/*
 * Mask tools: none, automatic, add or erase.
 */
package editor;

public enum MaskTool {
	NONE,
	AUTO,
	ADD,
	ERASE
}
