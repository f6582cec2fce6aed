/*
 * Abstract PathMatcher subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractMatcher
        extends PathMatcher {

}
