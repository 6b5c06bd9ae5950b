package ads;

/**
 * Tells the screen that showed an ad that the ad was closed.
 */
public interface AdCloseListener {
    void onAdClosed();
}
