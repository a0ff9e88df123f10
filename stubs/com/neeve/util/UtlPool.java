// Stand-in for the com.neeve platform, which no registry serves: a pool of disposed instances of
// one state class.
package com.neeve.util;

import com.eaio.uuid.UUID;

import java.util.ArrayDeque;
import java.util.function.Function;

public final class UtlPool<T> {
    /**
     * What get takes: the id a new instance is built with, and afterwards whether it was built.
     */
    public static class CreateArgument {
        public UUID id;
        public boolean wasCreated;

        public final CreateArgument init(UUID id) {
            this.id = id;
            return this;
        }
    }

    private final ArrayDeque<T> _free = new ArrayDeque<T>();
    private final Function<UUID, T> _factory;

    public UtlPool(Function<UUID, T> factory) {
        _factory = factory;
    }

    public final synchronized T get(CreateArgument arg) {
        final T item = _free.poll();
        arg.wasCreated = item == null;
        return item != null ? item : _factory.apply(arg.id);
    }

    public final synchronized void put(T item) {
        _free.push(item);
    }
}
