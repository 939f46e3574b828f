package app.swipe;

/**
 * Enum object which define the swipe direction.
 */
public enum SwipeDirection {

    /**
     * Enabling swipe in every direction.
     */
    ALL,

    /**
     * Under RTL, SwipeTouchListener treats LEFT the way it treats RIGHT, and RIGHT the way it
     * treats LEFT.
     */
    LEFT,

    RIGHT,

    /**
     * Disabling the swipe.
     */
    NONE
}
