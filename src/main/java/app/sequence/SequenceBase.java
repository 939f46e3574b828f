package app.sequence;


/**
 * Empty link class above SequencesKt.
 */
public class SequenceBase {
}
