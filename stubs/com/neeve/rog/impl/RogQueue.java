// Stand-in for the com.neeve platform, which no registry serves: a first-in first-out queue of
// state nodes.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.lang.XIterator;
import com.neeve.rog.IRogQueue;

import java.util.ArrayDeque;

public abstract class RogQueue<T> extends RogNode implements IRogQueue<T> {
    private final ArrayDeque<T> _elements = new ArrayDeque<T>();

    protected RogQueue(short ofid, short vfid, short typeId, UUID id, boolean isCollection) {
        super(ofid, vfid, typeId, id);
    }

    public final boolean offer(T element) {
        return _elements.offer(element);
    }

    public final T poll() {
        return _elements.poll();
    }

    public final int size() {
        return _elements.size();
    }

    /**
     * Oldest first.
     */
    public final XIterator<T> iterator() {
        return XIterator.of(_elements.iterator());
    }

    /**
     * Newest first.
     */
    public final XIterator<T> reusableReverseIterator() {
        return XIterator.of(_elements.descendingIterator());
    }
}
