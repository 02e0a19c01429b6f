package event;

/**
 * Posted after a login; action 1 means logged in.
 */
public class LoginEvent {
    public int action;

    public LoginEvent(int action) {
        this.action = action;
    }
}
