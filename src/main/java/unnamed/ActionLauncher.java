package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.turboflix.tv.MainActivity;

/**
 * Opens an external action, such as a trailer, in the app that handles its URI.
 */
public final class ActionLauncher {
    private ActionLauncher() {
    }

    public static void open(MainActivity activity, Object target, String name) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(target))).putExtra(Intent.EXTRA_TITLE, name));
        } catch (ActivityNotFoundException e) {
            activity.showMessage("Nenhum aplicativo disponível para abrir " + name + ".");
        }
    }
}
