/*
 * A Retrofit response converter that decodes each body with the stored deserialization strategy
 * through the codec. The codec decides how the body is read, and any IOException from reading it
 * reaches Retrofit unchanged.
 */
package converter;

import java.io.IOException;

import kotlinx.serialization.DeserializationStrategy;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	public final DeserializationStrategy<T> type;
	public final BodyCodec converter;

	public ResponseBodyConverter(DeserializationStrategy<T> type, BodyCodec converter) {
		this.type = type;
		this.converter = converter;
	}

	@Override public T convert(ResponseBody value) throws IOException {
		return converter.deserialize(type, value);
	}
}
