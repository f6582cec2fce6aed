package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Listener de foco que troca o fundo, a borda e a elevação da view conforme o foco.
 */
public final class FocusHighlighter implements View.OnFocusChangeListener {

    /** Helpers de estilo (fundo e dimensões). */
    public final LoginScreen styler;
    /** Repassado ao montar o fundo do botão. */
    public final boolean highlighted;

    public FocusHighlighter(LoginScreen styler, boolean highlighted) {
        this.styler = styler;
        this.highlighted = highlighted;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        GradientDrawable bg = styler.createButtonBackground(hasFocus, highlighted);
        // Rebuilt on every focus change. Focused views get a 3dp stroke and 8dp elevation, and
        // unfocused views a 2dp stroke and no elevation. The stroke color is the same in both
        // states.
        float strokeDp = hasFocus ? 3.0f : 2.0f;
        int strokeColor = 0xFFE50914;
        bg.setStroke(styler.scale(strokeDp), strokeColor);
        view.setBackground(bg);
        view.setElevation(hasFocus ? styler.scale(8.0f) : 0.0f);
    }
}
