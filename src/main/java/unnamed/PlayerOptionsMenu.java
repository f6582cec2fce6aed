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

    public PlayerOptionsMenu(MainActivity activity, PlayerBuilder player) {
        this.activity = activity;
        this.player = player;
    }

    public void show() {
        player.pause();
        DialogHelper.showChoice(activity, "Opções", new String[]{"Áudio", "Legendas", "Qualidade", "Reiniciar", "Continuar"}, "settings", -1, new DispatchingIntConsumer(this, 0));
    }

    /** Given the menu's current dialog; nothing to keep, as DialogHelper keeps it in activity.dialog. */
    public void showDialog(Dialog dialog) {
    }
}
