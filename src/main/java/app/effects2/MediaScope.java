/*
 * Lists four scopes, ALL, IMAGES, VIDEOS and NONE, with no data attached.
 */
package app.effects2;

public enum MediaScope {
   ALL, IMAGES, VIDEOS, NONE;
}
