// Stand-in for the com.neeve platform, which no registry serves: a state node that holds other nodes.
package com.neeve.rog;

public interface IRogContainerNode extends IRogNode {
}
