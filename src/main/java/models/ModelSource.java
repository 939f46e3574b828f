package models;

/**
 * Where the neural-net model files come from, with the state of their download.
 */
public interface ModelSource {

    abstract class State {
        public static final class Initial extends State {
            public static final Initial instance = new Initial();
        }
    }
}
