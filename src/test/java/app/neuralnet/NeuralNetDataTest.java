/*
 * Checks, under Robolectric, a byte cipher built from the application context and the JSON form of
 * a model-resources request. The cipher must keep the length, change the bytes and undo itself
 * when applied twice; the request must round-trip through kotlinx JSON as one keys array and be
 * refused when that field is absent.
 */
package app.neuralnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Arrays;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NeuralNetDataTest {

    @Test
    public void xorCipherDecodesWhatItEncodes() {
        XorCipher cipher = new XorCipher(RuntimeEnvironment.getApplication());
        byte[] model = new byte[1000];
        for (int i = 0; i < model.length; i++) model[i] = (byte) (i * 7);

        byte[] encoded = cipher.transform(model);

        assertEquals(model.length, encoded.length);
        // Guards against a transform that hands its input back unchanged, which would also pass
        // the round trip on the next line.
        assertFalse(Arrays.equals(model, encoded));
        assertArrayEquals(model, cipher.transform(encoded));
    }

    @Test
    public void modelRequestTravelsAsJsonKeys() {
        NNModelResourcesRequest request = new NNModelResourcesRequest(Arrays.asList("p2m_encrypted", "android_sod_encrypted_21_09_2021"));

        String json = Json.Default.encodeToString(NNModelResourcesRequest.Companion.serializer(), request);

        assertEquals("{\"keys\":[\"p2m_encrypted\",\"android_sod_encrypted_21_09_2021\"]}", json);
        assertEquals(request, Json.Default.decodeFromString(NNModelResourcesRequest.Companion.serializer(), json));
    }

    @Test
    public void modelRequestWithoutKeysIsRefused() {
        try {
            Json.Default.decodeFromString(NNModelResourcesRequest.Companion.serializer(), "{}");
            // Reached only if decoding succeeds; the AssertionError it throws is not a
            // MissingFieldException, so it escapes the catch and fails the test.
            fail();
        } catch (MissingFieldException e) {
            assertEquals(Arrays.asList("keys"), e.getMissingFields());
        }
    }
}
