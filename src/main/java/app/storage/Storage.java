package app.storage;

/**
 * The storage an editor presenter is handed; the adjust panel keeps it but calls nothing on it.
 */
public interface Storage {
}
