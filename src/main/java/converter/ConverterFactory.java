/*
 * A Retrofit factory that builds request and response converters for any declared type by
 * resolving a kotlinx.serialization serializer from the codec's serializers module. Every request
 * converter it makes shares the one media type given at construction. Both kinds of converter
 * leave the actual encoding and decoding to the shared codec.
 */
package converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.SerialFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactory extends Converter.Factory {
	public final MediaType mediaType;
	public final BodyCodec codec;

	public ConverterFactory(MediaType mediaType, BodyCodec codec) {
		this.mediaType = mediaType;
		this.codec = codec;
	}

	@Override public Converter<?, RequestBody> requestBodyConverter(
		Type type,
		Annotation[] parameterAnnotations,
		Annotation[] methodAnnotations,
		Retrofit retrofit
	) {
		SerialFormat localFormat = codec.getFormat();
		// The serializer is looked up once, when Retrofit asks for a converter. If the module has
		// no serializer for the type, this call throws instead of returning null.
		KSerializer t = SerializersKt.serializer(localFormat.getSerializersModule(), type);
		return new RequestBodyConverter<>(mediaType, t, codec);
	}

	@Override public Converter<ResponseBody, ?> responseBodyConverter(
		Type type,
		Annotation[] annotations,
		Retrofit retrofit
	) {
		SerialFormat localFormat = codec.getFormat();
		KSerializer t = SerializersKt.serializer(localFormat.getSerializersModule(), type);

		return new ResponseBodyConverter<>(t, codec);
	}
}
