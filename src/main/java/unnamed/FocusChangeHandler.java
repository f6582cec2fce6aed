package unnamed;

import android.view.View;

/**
 * Card focus listener: a focused card grows a little and is raised above its neighbours.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final ItemAdapter adapter;
    public final int kind;

    public FocusChangeHandler(ItemAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.06f : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationZ(hasFocus ? adapter.itemHeight / 20f : 0);
    }
}
