package tracking;

import app.controls.Adjustable;

/**
 * A tracker the analytics events are built for, under the name the event builders use. Its
 * holder type is {@link Adjustable.Holder}: {@code Tracker.Holder} names the same type.
 */
public interface Tracker extends Adjustable {
}
