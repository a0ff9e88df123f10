// Stand-in for the com.neeve platform, which no registry serves: a state node that writes itself as JSON.
package com.neeve.rog;

public interface IRogJsonizable {
}
