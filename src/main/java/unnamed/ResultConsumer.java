package unnamed;

/**
 * Takes a value: a background job's result on the UI thread (MainActivity.runJob), and the
 * Consumer that the library callbacks in MultiTypeListener implement.
 */
public interface ResultConsumer {
    void accept(Object result);
}
