/*
 * ByteCipher that XORs every byte with a repeating key, the reverse of a fixed string built in the
 * constructor. XOR with the same key undoes itself, so transform both encodes and decodes.
 */
package app.neuralnet;

import android.content.Context;

import cipher.ByteCipher;

public final class XorCipher
    implements ByteCipher {

    public final String key;

    public XorCipher(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("XOR_KEY_PLACEHOLDER");
        this.key = sb.reverse().toString();
    }

    @Override
    public byte[] transform(byte[] data) {
        byte[] keyBytes = key.getBytes(kotlin.text.Charsets.UTF_8);
        int keyLegth = keyBytes.length;
        byte[] output = new byte[data.length];
        int count = 0;
        for (byte datum : data) {
            // Key bytes repeat: with a 4-byte key, data byte 5 uses key byte 5 % 4 = 1.
            output[count] = (byte) (datum ^ keyBytes[count % keyLegth]);
            count++;
        }
        return output;
    }
}
