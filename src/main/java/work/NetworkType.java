package work;

/**
 * The requested network type.
 */

public enum NetworkType {

    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal() values.
     */
    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED,

    TEMPORARILY_UNMETERED;

}
