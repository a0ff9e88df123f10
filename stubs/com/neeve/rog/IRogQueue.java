// Stand-in for the com.neeve platform, which no registry serves: a queue of state nodes.
package com.neeve.rog;

public interface IRogQueue<T> extends IRogNode {
}
