package unnamed;

import android.app.Dialog;

import com.turboflix.tv.MainActivity;

/**
 * The player's options (menu key): pauses playback and offers audio, subtitles, quality, replay
 * and resume (DispatchingIntConsumer kind 0).
 */
public final class PlayerOptionsMenu {
    public final MainActivity activity;
    public final PlayerBuilder player;
    public Dialog dialog;

    public PlayerOptionsMenu(MainActivity activity, PlayerBuilder player) {
        this.activity = activity;
        this.player = player;
    }

    public void show() {
        player.pause();
        showDialog(DialogHelper.showChoice(activity, "Opções", new String[]{"Áudio", "Legendas", "Qualidade", "Reiniciar", "Continuar"}, "settings", -1, new DispatchingIntConsumer(this, 0)));
    }

    /** Keeps the menu's current dialog. */
    public void showDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
