// Stand-in for the desugar runtime's j$.util.Map marker interface: the java.util.Map contract.
package j$.util;

public interface Map<K, V> extends java.util.Map<K, V> {
}
