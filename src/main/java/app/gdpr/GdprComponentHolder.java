package app.gdpr;

import t9.e0_2;
import t9.k_2;

/**
 * Exposes the given e0_2 component as k_2 through a().
 */
public final class GdprComponentHolder implements k_2.a_2 {
   public final e0_2 component;

   public GdprComponentHolder(e0_2 component) {
      this.component = component;
   }

   @Override
   public final k_2 a() {
      return this.component;
   }
}
