package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

import com.turboflix.tv.MainActivity;

import java.util.function.IntConsumer;

/**
 * The app's dialogs: a list to choose from and a message with an OK button. The shown dialog is
 * kept in MainActivity.dialog so dismiss() can close it.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** A list dialog; selected >= 0 marks that entry. Choosing closes it and hands the index on. */
    public static Dialog showChoice(MainActivity activity, String title, String[] items, String icon, int selected, IntConsumer onChoice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        builder.setIcon(new IconDrawable(new LayoutHelper(activity).dp(28.0f), 0, icon));
        builder.setSingleChoiceItems(items, selected, (dialog, which) -> {
            dialog.dismiss();
            onChoice.accept(which);
        });
        return open(activity, builder);
    }

    public static Dialog showMessage(MainActivity activity, String title, String message) {
        return open(activity, new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null));
    }

    /** Creates and shows the builder's dialog, kept in activity.dialog. */
    public static Dialog open(MainActivity activity, AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        activity.dialog = dialog;
        dialog.show();
        return dialog;
    }
}
