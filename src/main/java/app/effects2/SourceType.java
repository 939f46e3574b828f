package app.effects2;

/**
 * Two source kinds, so any switch over this type must handle both.
 */
public enum SourceType {
   VIDEO, IMG2VIDEO;
}
