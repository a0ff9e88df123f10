// Stand-in for the com.neeve platform, which no registry serves: a long-keyed map of state nodes,
// in key order. Each element keeps its own key, through getMapElementKey and setMapElementKey.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.rog.IRogLongMap;
import com.neeve.rog.IRogNode;

import java.util.Collection;
import java.util.TreeMap;

public abstract class RogXLongMap<V> extends RogNode implements IRogLongMap<V> {
    private final TreeMap<Long, V> _entries = new TreeMap<Long, V>();

    protected RogXLongMap(short ofid, short vfid, short typeId, UUID id, boolean isCollection) {
        super(ofid, vfid, typeId, id);
    }

    protected abstract long getMapElementKey(V value);

    protected abstract void setMapElementKey(V value, long key);

    @SuppressWarnings("unchecked")
    public void addChild(IRogNode element) {
        _entries.put(getMapElementKey((V)element), (V)element);
    }

    public final V get(long key) {
        return _entries.get(key);
    }

    public final V put(long key, V value) {
        setMapElementKey(value, key);
        return _entries.put(key, value);
    }

    public final V remove(long key) {
        return _entries.remove(key);
    }

    public final Collection<V> values() {
        return _entries.values();
    }
}
