/*
 * Enumerates the sound settings, here only VOLUME, whose getValue returns its lowercase key.
 */
package app.effects2;

import app.domain.ValueProvider;

public enum SoundSetting implements ValueProvider<String> {
  VOLUME("volume");

  private final String value;

  private SoundSetting(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
