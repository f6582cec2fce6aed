// Stand-in for media3 DecoderCounters (library internal): a type only.
package unnamed;

public class CounterSnapshot {
}
