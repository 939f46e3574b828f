package tracking2;

/**
 * Sends a tracking event once attribution data is known (the install event after the AppsFlyer
 * conversion callback).
 */
public interface Sender {
    void send();

    /** send under the name the attribution listener calls it by. */
    default void initialize() {
        send();
    }
}
