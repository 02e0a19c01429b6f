/*
 * Carries the new connectivity; connected is true when online.
 */
package event;

/**
 * Network connectivity changed.
 */
public class NetworkStateChangedEvent {
    public boolean connected;

    public NetworkStateChangedEvent(boolean connected) {
        this.connected = connected;
    }
}
