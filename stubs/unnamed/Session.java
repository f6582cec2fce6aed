// Stand-in for OkHttp's Route (library internal): a type only.
package unnamed;

public class Session {
}
