// Stand-in for media3 SeiReader (library internal): the caption outputs SEI data goes to.
package unnamed;

public final class CaptionSource {
    public final SampleSink[] outputs;

    public CaptionSource(SampleSink[] outputs) {
        this.outputs = outputs;
    }
}
