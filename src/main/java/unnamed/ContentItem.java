package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One catalogue entry (live channel, movie, series or episode) read from its server JSON. The
 * JSON is kept by reference in data; the other fields are derived from it once.
 */
public final class ContentItem {
    /** "live", "movie", "series" or "episode". */
    public final String kind;
    public final JSONObject data;
    public final String id;
    public final String name;
    public final String categoryId;
    public final Set<String> categoryIds;
    /** First non-empty of stream_icon, cover, info.movie_image, info.cover_big; else "". */
    public final String imageUrl;
    public final String extension;
    /** The nested "info" object, or data itself when the list JSON is flat. */
    public final JSONObject info;

    public ContentItem(String kind, JSONObject data) {
        this.kind = kind;
        this.data = data;
        id = data.optString(kind.equals("series") ? "series_id" : "stream_id", data.optString("id"));
        name = data.optString("name", data.optString("title"));
        categoryId = data.optString("category_id");
        categoryIds = categoryIds(data);
        JSONObject nested = data.optJSONObject("info");
        info = nested != null ? nested : data;
        String image = "";
        for (String candidate : new String[]{data.optString("stream_icon"), data.optString("cover"), info.optString("movie_image"), info.optString("cover_big")})
            if (!candidate.isEmpty()) {image = candidate; break;}
        imageUrl = image;
        extension = data.optString("container_extension", kind.equals("live") ? "ts" : "mp4");
    }

    /** The category_ids array entries as strings, plus category_id when non-empty. */
    public static Set<String> categoryIds(JSONObject data) {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray array = data.optJSONArray("category_ids");
        if (array != null) for (int i = 0; i < array.length(); i++) ids.add(array.optString(i));
        String single = data.optString("category_id");
        if (!single.isEmpty()) ids.add(single);
        return Collections.unmodifiableSet(ids);
    }
}
