package connectivity;

import java.util.ArrayList;

/**
 * Keeps the start actions of the requests that have not finished.
 */
public final class RequestTracker {
    public final ArrayList<Runnable> requests = new ArrayList<>();

    // Starts every unfinished request again.
    public void restartRequests() {
        for (Runnable request : new ArrayList<>(requests)) {
            request.run();
        }
    }
}
