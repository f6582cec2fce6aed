// Stand-in for media3 SlidingPercentile.Sample (library internal).
package unnamed;

public final class Sample {
    public int index;
    public float value;

    public Sample(int index, float value) {
        this.index = index;
        this.value = value;
    }
}
