/*
 * Defines the fixed string codes for where a what's-new screen appears, which kind it is and what
 * action the user took. Each enum exposes its code through ValueHolder.getValue, and two nested
 * interfaces give the screen and kind constants second names.
 */
package whatsnew;

import app.controls.ValueHolder;

public interface WhatsNewTypes {
  /**
   * Codes are the exact strings getValue returns, for example EDITING_SCREEN gives
   * "EditingScreen"; casing differs between enums.
   */
  enum WhatsNewScreen implements ValueHolder {
    FEED("Feed"),
    EDITING_SCREEN("EditingScreen"),
    EFFECTS("Effects");

    private final String value;

    WhatsNewScreen(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return this.value;
    }
  }

  enum WhatsNewKind implements ValueHolder {
    NEW_FEATURES("new_features"),
    UPDATE("update");

    private final String value;

    WhatsNewKind(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return this.value;
    }
  }

  enum WhatsNewAction implements ValueHolder {
    /**
     * CTA is upper-case while TAP and CLOSE are lower-case.
     */
    CTA("CTA"),
    TAP("tap"),
    CLOSE("close");

    private final String value;

    WhatsNewAction(String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return this.value;
    }
  }

  /** The screen kinds under the name the main activity passes them as "arg_appearance". */
  interface Appearance {
    /**
     * Interface fields are implicitly public static final and hold the same enum constants, so ==
     * and switch match WhatsNewScreen values directly.
     */
    WhatsNewScreen FEED = WhatsNewScreen.FEED;
    WhatsNewScreen EDITING_SCREEN = WhatsNewScreen.EDITING_SCREEN;
    WhatsNewScreen EFFECTS = WhatsNewScreen.EFFECTS;
  }

  /** The what's-new kinds under the name the main activity passes them as "arg_type". */
  interface Type {
    WhatsNewKind NEW_FEATURES = WhatsNewKind.NEW_FEATURES;
    WhatsNewKind UPDATE = WhatsNewKind.UPDATE;
  }
}
