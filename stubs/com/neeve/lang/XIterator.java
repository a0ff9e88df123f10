// Stand-in for the com.neeve platform, which no registry serves: an iterator over model objects.
package com.neeve.lang;

import java.util.Iterator;

public interface XIterator<T> extends Iterator<T> {

    static <T> XIterator<T> of(Iterator<T> iterator) {
        return new XIterator<T>() {
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public T next() {
                return iterator.next();
            }
        };
    }
}
