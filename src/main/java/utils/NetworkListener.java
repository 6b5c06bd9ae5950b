/*
 * A callback run through onChange when the network state may have changed.
 */
package utils;

public interface NetworkListener {
    void onChange();
}
