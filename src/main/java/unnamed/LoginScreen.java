/*
 * Builds the sign-in screen as a centred column on the activity: a title, a subtitle, user and
 * password fields, a red message line, the sign-in button and a footer. The button passes the
 * typed user and password to activity.signIn. applyTexts fills the title, subtitle and footer from
 * the session's support config, and uses fixed texts when a key is missing.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

/**
 * The sign-in screen: title and subtitle from the panel config, user and password fields, a
 * message line and the sign-in button.
 */
public final class LoginScreen {
    public final MainActivity activity;
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final EditText userField;
    public final EditText passwordField;
    public final TextView messageLabel;
    public final Button button;
    public final TextView footer;

    public LoginScreen(MainActivity activity) {
        this.activity = activity;
        root = activity.newColumn();
        // 17 is Gravity.CENTER, so the children are centred both ways.
        root.setGravity(17);
        title = label(34.0f, -1);
        subtitle = label(18.0f, 0xFFB3B3B3);
        userField = activity.newTextField("Usuário", false);
        passwordField = activity.newTextField("Senha", true);
        messageLabel = label(16.0f, 0xFFE50914);
        button = new Button(activity);
        button.setText("Entrar");
        button.setTextColor(-1);
        button.setFocusable(true);
        button.setBackground(createButtonBackground(false, true));
        button.setOnFocusChangeListener(new FocusHighlighter(this, true));
        button.setOnClickListener(view -> activity.signIn(userField.getText().toString(), passwordField.getText().toString()));
        footer = label(14.0f, 0xFF808080);
        // The array order is the on-screen order. Each child is 520 dp wide, wraps its content's
        // height (-2) and has a 12 dp gap above it.
        for (TextView view : new TextView[]{title, subtitle, userField, passwordField, messageLabel, button, footer}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scale(520.0f), -2);
            params.topMargin = scale(12.0f);
            root.addView(view, params);
        }
        applyTexts();
    }

    private TextView label(float size, int color) {
        TextView label = new TextView(activity);
        // Unit 0 is pixels, so the dp size is scaled here first.
        label.setTextSize(0, scale(size));
        label.setTextColor(color);
        label.setGravity(17);
        return label;
    }

    /** Texts from the panel config, with the device ID used for activation. */
    public void applyTexts() {
        JSONObject config = activity.session.supportConfig;
        title.setText(config.optString("login_title", "Entrar"));
        subtitle.setText(config.optString("login_subtitle", "Acesse com seu usuário e senha"));
        String line = config.optString("footer", "");
        // A footer of "Suporte" gives "Suporte", then a line break, then the device ID line. An
        // empty footer leaves only the ID line.
        footer.setText((line.isEmpty() ? "" : line + "\n") + "ID do aparelho: " + activity.session.friendlyDeviceId());
    }

    /** Button fill: red for the highlighted button, grey otherwise; brighter when focused. */
    public GradientDrawable createButtonBackground(boolean focused, boolean highlighted) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(scale(8.0f));
        // highlighted picks the red pair and otherwise the grey pair. focused picks the brighter
        // colour of the pair.
        background.setColor(highlighted ? (focused ? 0xFFE50914 : 0xFFB20710) : (focused ? 0xFF444444 : 0xFF2A2A2A));
        return background;
    }

    /** dp to pixels. */
    public int scale(float dp) {
        // At a density of 2.0, 520 dp becomes 1040 px and 8 dp becomes 16 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
