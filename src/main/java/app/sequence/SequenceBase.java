package app.sequence;

import utils.CollectionUtils;

/**
 * Empty link class, so SequencesKt inherits the CollectionUtils helpers.
 */
public class SequenceBase extends CollectionUtils {
}
