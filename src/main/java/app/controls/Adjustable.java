/*
 * Describes a control that takes a user id, analytics events and user properties, can be switched
 * enabled and available, and exposes an option holder. Checks combines the control's two flags
 * with the event's or property's own flag to decide whether either one applies.
 */
package app.controls;

import analytics4.Event;
import analytics4.UserProperty;

public interface Adjustable {

  void setUserId(String label);

  boolean isAvailable();

  void setAvailable(boolean available);

  void sendEvent(Event event);

  void setUserProperty(UserProperty property);

  Adjustable.Holder<?> getOption();

  boolean isEnabled();

  void setEnabled(boolean enabled);

  public interface Holder<T extends Adjustable> {
  }

  public static final class Checks {

    /**
     * True only when the adjustable is enabled, then available, then the event's flag is set. Each
     * check runs only if the previous one passed, so a disabled adjustable never has isAvailable
     * called and its event is never read.
     */
    public static boolean isEffectApplicable(Adjustable adjustable, Event event) {
      boolean result = false;
      if (adjustable.isEnabled()) {
        if (adjustable.isAvailable()) {
          if (event.isEnabled) {
            result = true;
          }
        }
      }
      return result;
    }

    /**
     * Uses the same nested gate as isEffectApplicable, ending on the property's isEnabled flag.
     */
    public static boolean isAdjustApplicable(Adjustable adjustable, UserProperty property) {
      boolean result = false;
      if (adjustable.isEnabled()) {
        if (adjustable.isAvailable()) {
          if (property.isEnabled) {
            result = true;
          }
        }
      }
      return result;
    }
  }
}
