/*
 * Running it calls the panel's onChange callback directly, on whichever thread invokes run;
 * selectGenre records the choice beforehand.
 */
package unnamed;

/**
 * Kind 5: applies the panel's selected genre.
 */
public final class GenrePanelTask implements Runnable {
    public final GenreFilterPanel panel;
    public final int kind;

    public GenrePanelTask(GenreFilterPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.onChange.run();
    }
}
