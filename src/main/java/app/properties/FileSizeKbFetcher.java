package app.properties;

import ab.g1_2;

import android.database.Cursor;
import android.net.Uri;

import lp.u_2;

import op.d_2;

import qp.e_2;
import qp.i_2;

import vp.p_2;

@e_2(c = "com.velbero.app.feature.common.analytics.ProjectPropertiesHelper$getFileSizeKb$2", f = "ProjectPropertiesHelper.kt", l = {}, m = "invokeSuspend")
public final class FileSizeKbFetcher extends i_2 implements p_2 {
    public final ProjectPropertiesSource context;
    public final Uri uri;

    public FileSizeKbFetcher(ProjectPropertiesSource projectPropertiesSource, Uri uri, d_2<? super FileSizeKbFetcher> continuation) {
        super(2, (d_2) continuation);
        this.context = projectPropertiesSource;
        this.uri = uri;
    }

    @Override
    public final d_2<u_2> r(Object value, d_2<?> continuation) {
        // Builds a new fetcher with the same source and URI instead of reusing this instance.
        return (d_2<u_2>) (d_2) new FileSizeKbFetcher(this.context, this.uri, (d_2) continuation);
    }

    @Override
    public Object q(Object coroutineScope, Object continuation) {
        d_2 cont = (d_2) continuation;
        return new FileSizeKbFetcher(this.context, this.uri, cont).v(u_2.a);
    }

    // Reads the "_size" column of the content URI and returns it in kilobytes, or 0 when unavailable.
    @Override
    public final Object v(Object obj) {
        pp.a_2 coroutineSuspended = pp.a_2.COROUTINE_SUSPENDED;
        dc.e_2.x(obj);
        Cursor it = this.context.contentResolver.query(this.uri, new String[]{"_size"}, (String) null, (String[]) null, (String) null);
        if (it != null) {
            Long sizeKb = null;
            try {
                // A provider without a "_size" column throws here. The catch below passes that
                // error on instead of returning 0.
                int columnIndex = it.getColumnIndexOrThrow("_size");
                // An empty cursor leaves sizeKb null, so the result falls back to 0.
                if (it.moveToFirst()) {
                    // Only the first row is read. Integer division truncates: 1535 bytes gives 1,
                    // and anything under 1024 bytes gives 0.
                    sizeKb = new Long(it.getLong(columnIndex) / 1024L);
                }
            } catch (Throwable th) {
                // The original throwable propagates. The finally first hands the cursor and that
                // throwable to g1_2.i.
                try {
                    throw th;
                } finally {
                    g1_2.i(it, th);
                }
            }
            g1_2.i(it, null);
            if (sizeKb != null) {
                return sizeKb;
            }
        }
        return new Long(0L);
    }
}
