package login.callback;

/**
 * Login button view's callback: the chosen login index, and the switch back to phone login.
 */
public interface IndexListener {

    void onIndexChanged(int index);

    void reset();
}
