package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;

import com.turboflix.tv.MainActivity;

/**
 * Static members kept under one name: library state (media3 SntpClient's value lock
 * and initialized flag, Guava Ascii.toLowerCase) and app screen helpers.
 */
public final class ResourceLock {
    public static final Object lock = new Object();
    /** True once the time sync has completed; read under lock. */
    public static boolean ready;

    /** Guava Ascii.toLowerCase: only A-Z change, so the result does not depend on the locale. */
    public static String toLowerAscii(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                chars[i] = (char) (chars[i] ^ 0x20);
            }
        }
        return new String(chars);
    }

    /**
     * Opens screen id: clears the content and adds a header with a back button, which runs onBack,
     * and the title. The caller adds the screen's body to activity.content below it.
     */
    public static void showScreen(MainActivity activity, String id, String title, Runnable onBack) {
        UiFactory ui = new UiFactory(activity);
        activity.clearScreen(id);
        LinearLayout header = activity.newRow();
        header.setPadding(ui.px(59.0f), ui.px(20.0f), ui.px(59.0f), 0);
        Button back = ui.createButton("Voltar", "back", onBack);
        header.addView(back, new LinearLayout.LayoutParams(-2, ui.px(48.0f)));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        titleParams.leftMargin = ui.px(20.0f);
        header.addView(ui.label(title, 30.0f, -1), titleParams);
        activity.content.addView(header, new LinearLayout.LayoutParams(-1, ui.px(68.0f)));
    }

    /** Dark panel background with rounded corners. */
    public static Drawable roundedBackground(int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF181818);
        background.setCornerRadius(radius);
        return background;
    }
}
