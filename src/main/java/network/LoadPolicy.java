package network;

public final class LoadPolicy {
    /** Every caller passes DEFAULT. */
    public enum Mode { DEFAULT }
}
