// Stand-in for the com.neeve platform, which no registry serves: counts allocated entities by class.
package com.neeve.memory;

import java.util.concurrent.ConcurrentHashMap;

public final class MemoryStats {
    public enum EntityType {
        Collection
    }

    private static final MemoryStats _instance = new MemoryStats();
    private final ConcurrentHashMap<Class<?>, Long> _allocations = new ConcurrentHashMap<>();

    public static MemoryStats getInstance() {
        return _instance;
    }

    public void onEntityAllocated(Class<?> entityClass, EntityType type, boolean pooled) {
        _allocations.merge(entityClass, 1L, Long::sum);
    }
}
