package app.startheader;

/**
 * What the start header is told to do; the header's observers take it as it comes.
 */
public abstract class StartHeaderAction {
}
