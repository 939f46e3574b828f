package app.whatsnew;

import app.main.CoroutineUtilsKt;

/**
 * WhatsNewCommandNone is a single shared instance that stands for no command.
 */
public abstract class WhatsNewCommand {
    public WhatsNewCommand(CoroutineUtilsKt marker) {
    }

    public WhatsNewCommand() {
    }

    public static final class WhatsNewCommandNone extends WhatsNewCommand {
        public static final WhatsNewCommand.WhatsNewCommandNone INSTANCE = new WhatsNewCommand.WhatsNewCommandNone();

        public WhatsNewCommandNone() {
            super(null);
        }
    }
}
