// Stand-in for Guava's Splitter SplittingIterator (library internal): the parts of a text, split on
// the separator held by the strategy (a CharSequence); without one the whole text is one part.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ItemSelector implements Iterator<Object> {
    private final String text;
    private final String separator;
    private int position;

    public ItemSelector(SessionCrypto strategy, SessionCrypto splitter, CharSequence text) {
        this.text = text.toString();
        this.separator = strategy.delegate instanceof CharSequence && ((CharSequence) strategy.delegate).length() > 0 ? strategy.delegate.toString() : null;
    }

    @Override
    public boolean hasNext() {
        return position <= text.length();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        int end = separator == null ? -1 : text.indexOf(separator, position);
        if (end < 0) end = text.length();
        String part = text.substring(position, end);
        position = end + (separator == null ? 1 : separator.length());
        if (end == text.length()) position = text.length() + 1;
        return part;
    }
}
