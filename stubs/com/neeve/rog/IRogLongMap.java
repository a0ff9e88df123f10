// Stand-in for the com.neeve platform, which no registry serves: a long-keyed map of state nodes.
package com.neeve.rog;

public interface IRogLongMap<V> extends IRogNode {
}
