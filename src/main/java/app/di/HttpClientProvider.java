package app.di;

import kp.a_2;

import lr.a0_2;

import vq.w_2;
import vq.y_2;

public final class HttpClientProvider implements a_2 {
    public final a_2<sq.a_2> sessionProvider;
    public final a_2<y_2> converterProvider;

    public HttpClientProvider(a_2<sq.a_2> provider, a_2<y_2> provider2) {
        this.sessionProvider = provider;
        this.converterProvider = provider2;
    }

    @Override
    public Object get() {
        sq.a_2 json = this.sessionProvider.get();
        y_2 okHttpClient = this.converterProvider.get();

        // A new builder is made on every call. The JSON converter goes into its d list and the
        // client from converterProvider into b.
        a0_2.b_2 builder = new a0_2.b_2();
        w_2.a_2 mediaTypeCompanion = w_2.d;
        // The converter is tied to the application/json media type.
        w_2 mediaType = w_2.a_2.a("application/json");
        rf.b_2 converterFactory = new rf.b_2(mediaType, new rf.d_2.a_2(json));
        builder.d.add(converterFactory);
        builder.b = okHttpClient;

        return builder;
    }
}
