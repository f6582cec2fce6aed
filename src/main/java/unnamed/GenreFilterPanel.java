package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A genre filter: genres.names lists the choices (DispatchingIntConsumer kind 2 picks one), and
 * GenrePanelTask kind 5 applies the selected genre by running onChange.
 */
public final class GenreFilterPanel {
    /** The genre names offered. */
    public static final class Genres {
        public final ArrayList<String> names = new ArrayList<>();
    }

    public final Handler handler;
    public final Genres genres = new Genres();
    public final Runnable onChange;
    public String selected;

    public GenreFilterPanel(Handler handler, Runnable onChange) {
        this.handler = handler;
        this.onChange = onChange;
    }

    public void selectGenre(String genre) {
        selected = genre;
    }
}
