// Stand-in for a library pair of names with two ranks (library internal, library unclear).
package unnamed;

public final class RankedPair {
    public final int primaryRank;
    public final int secondaryRank;
    public final String first;
    public final String second;

    public RankedPair(int primaryRank, int secondaryRank, String first, String second) {
        this.primaryRank = primaryRank;
        this.secondaryRank = secondaryRank;
        this.first = first;
        this.second = second;
    }
}
