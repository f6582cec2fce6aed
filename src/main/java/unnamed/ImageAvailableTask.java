package unnamed;

import android.graphics.Bitmap;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * UI-thread step, by kind: 13 (ScreenPresenter, categories) lists the categories; 10 (MainActivity,
 * programme JSON) plays a catch-up programme; 18 (ImageCallbackHolder, Bitmap) hands the bitmap on.
 */
public final class ImageAvailableTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public ImageAvailableTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((ScreenPresenter) target).showCategories((ArrayList<Category>) value);
                return;
            case 10:
                ((MainActivity) target).playItem(new ContentItem("live", (JSONObject) value), false);
                return;
            default:
                ((ImageCallbackHolder) target).bitmap = (Bitmap) value;
        }
    }
}
