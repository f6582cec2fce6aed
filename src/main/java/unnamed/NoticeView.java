package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The home notice banner: shows the panel's home_notice text, hidden while it is empty.
 */
public final class NoticeView extends TextView {
    public NoticeView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void show(String text) {
        setText(text);
        setVisibility(text == null || text.trim().isEmpty() ? GONE : VISIBLE);
    }
}
