/*
 * Callback contract: an implementer receives the survey host fragment through attachTo.
 */
package app.pelnovel;

public interface PelnoVelListener {

    void attachTo(PelnoVelFragment2 fragment);

}
