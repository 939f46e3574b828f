/*
 * Enumerates the adjustment kinds, each carrying the lowercase string key that getValue returns
 * for the ValueProvider contract.
 */
package app.effects2;

import app.domain.ValueProvider;

public enum AdjustSetting implements ValueProvider<String> {
  EXPOSURE("exposure"),
  CONTRAST("contrast"),
  SATURATION("saturation"),
  VIBRANCE("vibrance"),
  HIGHLIGHTS("highlights"),
  SHADOWS("shadows"),
  TEMPERATURE("temperature"),
  TINT("tint");
  private final String value;


  AdjustSetting(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
