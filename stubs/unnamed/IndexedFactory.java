// Stand-in for Glide factories picked by kind (library internal); kind 12 is UnitTranscoder.
package unnamed;

public final class IndexedFactory {
    public IndexedFactory(int kind) {
    }
}
