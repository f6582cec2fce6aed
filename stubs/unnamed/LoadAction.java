// Stand-in for media3 Loader.LoadErrorAction (library internal): a type only; ReferenceCleaner.DONT_RETRY is the one used.
package unnamed;

public final class LoadAction {
}
