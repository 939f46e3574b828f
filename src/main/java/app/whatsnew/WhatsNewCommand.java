package app.whatsnew;


/**
 * WhatsNewCommandNone is a single shared instance; it is the command that closes the screen
 * (the fragment posts its result on it).
 */
public abstract class WhatsNewCommand {
    public WhatsNewCommand(kotlin.jvm.internal.DefaultConstructorMarker marker) {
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
