package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * The TextView that the label factories return.
 */
public class StyledTextView extends TextView {
    public StyledTextView(Context context) {
        super(context);
    }
}
