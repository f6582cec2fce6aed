package unnamed;

import org.json.JSONObject;

/**
 * Worker thread: loads the details of the fixed featured item; on the main thread they go into
 * detailsCache and the hero is redrawn, if the request is still current. A stale or failed load
 * clears lastLoadedKey, so the next redraw asks again.
 */
public final class DetailsTask implements Runnable {
    public final FeaturedCarousel controller;
    public final ContentItem item;
    public final int expectedRequest;
    public final String key;

    public DetailsTask(FeaturedCarousel controller, ContentItem item, int expectedRequest, String key) {
        this.controller = controller;
        this.item = item;
        this.expectedRequest = expectedRequest;
        this.key = key;
    }

    @Override
    public void run() {
        JSONObject info = null;
        try {
            info = controller.state.loadInfo(item).optJSONObject("info");
        } catch (Exception ignored) {
            // Handled below like a stale result.
        }
        JSONObject details = info;
        controller.activity.handler.post(() -> {
            if (details == null || !controller.active || expectedRequest != controller.requestId) {
                if (key.equals(controller.lastLoadedKey)) controller.lastLoadedKey = "";
                return;
            }
            controller.detailsCache.put(key, details);
            controller.onDataChanged();
        });
    }
}
