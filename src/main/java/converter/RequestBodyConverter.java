/*
 * A Retrofit request converter whose serializer, codec and media type are fixed when it is
 * created, so each call only passes the value to the codec's serialize.
 */
package converter;

import kotlinx.serialization.SerializationStrategy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    public final SerializationStrategy<T> serializer;
    public final BodyCodec codec;
    public final MediaType mediaType;

    public RequestBodyConverter(MediaType mediaType, SerializationStrategy<? super T> serializer, BodyCodec codec) {
        this.mediaType = mediaType;
        // A serializer that accepts a supertype of T also accepts any T, so the field can be
        // stored with the narrower SerializationStrategy<T> type.
        this.serializer = (SerializationStrategy<T>) serializer;
        this.codec = codec;
    }

    @Override
    public RequestBody convert(T value) {
        return codec.serialize(mediaType, serializer, value);
    }
}
