// Stand-in for a library item sorted by score (library internal, library unclear).
package unnamed;

public final class ScoredItem {
    public final int score;

    public ScoredItem(int score) {
        this.score = score;
    }
}
