// Stand-in for the com.neeve platform, which no registry serves: a node of the app's state graph.
package com.neeve.rog;

import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;

public interface IRogNode extends IStoreObject {
    IRogNode deserialize(PktPacket packet);
}
