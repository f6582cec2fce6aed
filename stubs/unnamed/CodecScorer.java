// Stand-in for media3 MediaCodecUtil.ScoreProvider (library internal): higher scores sort first.
package unnamed;

public interface CodecScorer {
    int score(Object codec);
}
