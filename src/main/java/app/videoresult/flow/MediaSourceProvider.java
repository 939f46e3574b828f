/*
 * DataSource.Factory that returns the one FileDataSource it was given on every call, rather than a
 * new source each time.
 */
package app.videoresult.flow;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public final class MediaSourceProvider implements DataSource.Factory {
  public final FileDataSource dataSource;

  public MediaSourceProvider(FileDataSource dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public final DataSource createDataSource() {
    return dataSource;
  }
}
