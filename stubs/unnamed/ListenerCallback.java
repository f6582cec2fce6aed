// Stand-in for androidx AsyncListDiffer.ListListener (library internal): a type only.
package unnamed;

public interface ListenerCallback {
}
