/*
 * Immutable holder for whether the survey's Next button is enabled, with value equality on that
 * one flag.
 */
package app.pelnovel;


public final class PelnoVelModel {

    public final boolean nextButtonEnabled;

    public PelnoVelModel() {
        this(false, 1);
    }

    public PelnoVelModel(boolean nextButtonEnabled, int mask) {
        // Bit 1 of mask forces false whatever the flag: (true, 1) gives false and (true, 0) gives
        // true. The no-argument constructor passes (false, 1).
        boolean enabled = (mask & 1) != 0 ? false : nextButtonEnabled;
        this.nextButtonEnabled = enabled;
    }

    public PelnoVelModel(boolean nextButtonEnabled) {
        super();

        this.nextButtonEnabled = nextButtonEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof PelnoVelModel) {
            if (this.nextButtonEnabled == ((PelnoVelModel) other).nextButtonEnabled) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int enabled = this.nextButtonEnabled ? 1 : 0;
        // The hash is 1 when enabled and 0 otherwise, so equal models hash alike.
        return enabled != 0 ? 1 : enabled;
    }

    @Override
    public String toString() {
        return new StringBuilder("PelnoVelModel(nextButtonEnabled=").append(this.nextButtonEnabled).append(')').toString();
    }
}
