package analytics;

/**
 * The editor's tracker as the effects delegate takes it (the editor's metric store).
 */
public interface EditorTracker {
}
