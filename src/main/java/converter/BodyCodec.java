/*
 * Lets HTTP bodies be turned into objects and back through a kotlinx.serialization format.
 * TextCodec is the string-based case: it reads a whole response body as text and encodes a value
 * to bytes under the request's media type. Callers use getFormat to look up serializers in the
 * format's serializers module before they call serialize or deserialize.
 */
package converter;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerialFormat;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.StringFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class BodyCodec {

    public abstract SerialFormat getFormat();

    public abstract <T> T deserialize(DeserializationStrategy<T> type, ResponseBody value) throws IOException;

    public abstract <T> RequestBody serialize(MediaType mediaType, SerializationStrategy<? super T> serializer, T value);

    public static final class TextCodec extends BodyCodec {
        public final StringFormat json;

        public TextCodec(StringFormat json) {
            this.json = json;
        }

        @Override
        public <T> T deserialize(DeserializationStrategy<T> type, ResponseBody value) throws IOException {
            // OkHttp's string() reads the whole body into memory and closes it, so the body cannot
            // be read a second time after this call.
            String s = value.string();
            return json.decodeFromString(type, s);
        }

        @Override
        public SerialFormat getFormat() {
            return json;
        }

        @Override
        public <T> RequestBody serialize(MediaType mediaType, SerializationStrategy<? super T> serializer, T value) {
            String serialized = json.encodeToString(serializer, value);
            Charset utf8 = Charsets.UTF_8;
            // Passing null makes charset() return null when the media type has no charset
            // parameter, which leads into the branch below.
            Charset charset = mediaType.charset(null);
            if (charset == null) {
                // no charset given: declare UTF-8 explicitly
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            } else {
                utf8 = charset;
            }
            // The bytes use the media type's declared charset if there is one and UTF-8 otherwise,
            // so the header and the payload agree.
            byte[] bytes = serialized.getBytes(utf8);
            int length = bytes.length;
            return RequestBody.create(bytes, mediaType, 0, length);
        }
    }
}
