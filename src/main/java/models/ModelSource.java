package models;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Where the neural-net model files come from, with the state of their download.
 */
public interface ModelSource {

    StateFlow<State> getState();

    /**
     * Starts fetching the model files into the models directory; the state then moves on to
     * Downloading and ends Downloaded or Failed. Called on the main thread.
     */
    void download();

    abstract class State {
        public static final class Initial extends State {
            public static final Initial instance = new Initial();
        }

        public static final class Downloading extends State {
            public static final Downloading instance = new Downloading();
        }

        public static final class Downloaded extends State {
            public static final Downloaded instance = new Downloaded();
        }

        public static final class Failed extends State {
            public static final Failed instance = new Failed();
        }
    }
}
