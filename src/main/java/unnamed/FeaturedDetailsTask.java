package unnamed;

import org.json.JSONObject;

/**
 * Worker thread: loads the details of a hero carousel entry and hands them to
 * HomeScreen.storeDetail; on failure the details already known are handed on.
 */
public final class FeaturedDetailsTask implements Runnable {
    public final HomeScreen controller;
    public final ContentItem item;
    public final JSONObject current;
    public final int expectedRequest;
    public final String key;

    public FeaturedDetailsTask(HomeScreen controller, ContentItem item, JSONObject current, int expectedRequest, String key) {
        this.controller = controller;
        this.item = item;
        this.current = current;
        this.expectedRequest = expectedRequest;
        this.key = key;
    }

    @Override
    public void run() {
        JSONObject details = current != null ? current : item.info;
        try {
            JSONObject info = controller.state.loadInfo(item).optJSONObject("info");
            if (info != null) details = info;
        } catch (Exception ignored) {
            // The item's own data stands in for the details.
        }
        JSONObject result = details;
        controller.activity.handler.post(() -> HomeScreen.storeDetail(controller, expectedRequest, key, result));
    }
}
