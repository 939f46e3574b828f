package app.domain;

/**
 * Source of the data that identifies the user (context and stored app settings).
 */
public interface UserDataSource {
}
