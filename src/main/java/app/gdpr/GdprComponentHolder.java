package app.gdpr;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Hands out the given raw-resource data source as the DataSource of a DataSource.Factory.
 */
public final class GdprComponentHolder implements DataSource.Factory {
   public final RawResourceDataSource component;

   public GdprComponentHolder(RawResourceDataSource component) {
      this.component = component;
   }

   @Override
   public final DataSource createDataSource() {
      return this.component;
   }
}
