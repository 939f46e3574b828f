/*
 * Two media kinds, PHOTO and VIDEO, with no further data.
 */
package effects2;

public enum MediaKind {
    PHOTO,
    VIDEO
}
