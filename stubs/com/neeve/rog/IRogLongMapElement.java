// Stand-in for the com.neeve platform, which no registry serves: an element of a long-keyed state map.
package com.neeve.rog;

public interface IRogLongMapElement {
}
