package cipher;

/**
 * Turns stored model bytes into the bytes the interpreter reads (and back: applying it twice gives
 * the input).
 */
public interface ByteCipher {
    byte[] transform(byte[] data);
}
