// Stand-in for media3 TrackOutput (library internal): receives one sample's bytes and its time.
package unnamed;

public interface SampleSink {
    void sampleData(long timeUs, byte[] data, int offset, int length);
}
