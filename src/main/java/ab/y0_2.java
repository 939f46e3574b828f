package ab;

import app.feature.support.SystemClock;

/**
 * The device clock under the name the effect filter and the graph use (c is the instance).
 */
public final class y0_2 extends SystemClock {
    public static final y0_2 c = new y0_2();
}
