// Stand-in for the com.neeve platform, which no registry serves: an element of a state queue.
package com.neeve.rog;

public interface IRogQueueElement {
}
