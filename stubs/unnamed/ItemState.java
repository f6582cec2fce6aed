// Stand-in for the state type ItemSource exposes (library internal, library unclear): a type only.
package unnamed;

public class ItemState {
}
