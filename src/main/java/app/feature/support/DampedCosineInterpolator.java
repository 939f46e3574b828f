/*
 * Time interpolator giving a damped oscillation around 1, starting at 0 for input 0 and
 * overshooting as the cosine decays.
 */
package app.feature.support;

import android.animation.TimeInterpolator;

public final class DampedCosineInterpolator implements TimeInterpolator {
   public final float frequency;
   public final float damping;

   /**
    * Bit 1 of mask selects damping 2.0 and bit 2 selects frequency 20.0 in place of the arguments.
    */
   public DampedCosineInterpolator(float damping, float frequency, int mask) {
      float dampingValue = (mask & 1) != 0 ? 2.0f : damping;
      float frequencyValue = (mask & 2) != 0 ? 20.0f : frequency;
      this.damping = dampingValue;
      this.frequency = frequencyValue;
   }

   // Damped oscillation: 1 - e^(-t / damping) * cos(frequency * t)
   @Override
   public float getInterpolation(float input) {
      return (float) -1 * (float) Math.pow(2.718281828459045, -(double) input / this.damping) * (float) Math.cos(this.frequency * input) + 1;
   }

}
