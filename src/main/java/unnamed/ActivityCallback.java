/*
 * Binds a MainActivity to an int kind so one object can run as a background task and also receive
 * its result. run refreshes the session's server list and returns TRUE. accept uses kind to decide
 * how to react: reload content, clear the loading flag, open a content item, or show a message or
 * error string.
 */
package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONException;

public final class ActivityCallback implements JsonTask, ResultConsumer {

    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Object run() throws JSONException {
        this.activity.session.refreshServers();
        return Boolean.TRUE;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        // Kinds 2 and 4 behave the same. Any kind outside 1 to 5, including 0, treats obj as an
        // error message string.
        switch (this.kind) {
            case 1: {
                mainActivity.reloadContent();

                return;
            }
            case 2: {
                mainActivity.loading = false;
                mainActivity.reloadContent();

                return;
            }
            case 3: {
                // Here obj must be a ContentItem, or the cast throws ClassCastException.
                ContentItem contentItem = (ContentItem) obj;
                mainActivity.openItem(contentItem, new ContentItemAction(mainActivity, contentItem, 2));

                return;
            }
            case 4: {
                mainActivity.loading = false;
                mainActivity.reloadContent();

                return;
            }
            case 5: {
                String str = (String) obj;
                mainActivity.showMessage(str);

                return;
            }
            default:
                mainActivity.showError((String) obj);

                return;
        }
    }
}
