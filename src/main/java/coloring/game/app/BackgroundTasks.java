/*
 * Holds work the launch screen runs off the main thread.
 */
package coloring.game.app;

import com.color.config.RequestClient;

import app.imageload.DataManager;
import app.imageload.DataRequest;

/**
 * Work the launch screen runs off the main thread.
 */
public final class BackgroundTasks {
    /**
     * Requests again each feed waiting in DataManager's pending queue.
     */
    public static final Runnable delayedTask = () -> {
        DataRequest request;
        // Empties the queue: poll takes each request out, so none is sent twice, and the loop
        // stops when the queue is empty.
        while ((request = DataManager.getInstance().pendingQueue.poll()) != null) {
            RequestClient.request(request.name, request.responseHandler);
        }
    };
}
