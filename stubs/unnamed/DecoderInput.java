// Stand-in for media3 MetadataInputBuffer (library internal): the holder of a metadata buffer.
package unnamed;

public class DecoderInput {
}
