// Stand-in for the com.neeve platform, which no registry serves: what every state node shares, its
// ids. The stand-in keeps state in memory only: there is no store to commit to or replicate from.
package com.neeve.rog.impl;

import com.eaio.uuid.UUID;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogNode;

public abstract class RogNode implements IRogNode {
    private final short _ofid;
    private final short _typeId;
    private UUID _id;

    protected RogNode(short ofid, short vfid, short typeId, UUID id) {
        _ofid = ofid;
        _typeId = typeId;
        _id = id;
    }

    public final void ensureOId() {
        if (_id == null) {
            _id = new UUID();
        }
    }

    public final void undispose(UUID id) {
        _id = id;
    }

    public final PktPacket serializeForStoreCommit() {
        throw new UnsupportedOperationException("the platform stand-in has no state store");
    }

    public final void deserializeFromStoreReplicationOrInit(PktPacket packet) {
        throw new UnsupportedOperationException("the platform stand-in has no state store or replication");
    }

    public final String metadataToJsonString() {
        return "{\"ofid\":" + _ofid + ",\"typeId\":" + _typeId + ",\"id\":\"" + _id + "\"}";
    }
}
