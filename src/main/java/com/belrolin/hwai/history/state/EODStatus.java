/*
 * Holds the outcome of an EOD run, which is an EODState, a timestamp and a status text, as a
 * pooled state node. Instances come from StateFactory, either through create() or when Jackson
 * reads one. They are filled by the setters, by copyInto from another instance, or by the
 * deserialize methods, which load JSON or a packet into this same object.
 */
package com.belrolin.hwai.history.state;

import com.belrolin.roe.EODState;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogNode;
import com.neeve.util.UtlPool;

@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=4)
public final class EODStatus extends RogNode {
    /**
     * Pool of instances; new entries are built with the package-private UUID constructor.
     */
    static final UtlPool<EODStatus> _entityPool = new UtlPool<EODStatus>(EODStatus::new);

    public static final class EODStatusPoolFactoryItemCreateArgument extends UtlPool.CreateArgument {
    }

    @JsonProperty("state")
    private EODState _state;
    @JsonProperty("timestamp")
    private long _timestamp;
    @JsonProperty("status")
    private String _status;

    EODStatus(UUID id) {
        // The short -2600 matches the vfid given in @AdmFactoryInfo above.
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_EODStatus, id);
    }

    @JsonCreator
    public static EODStatus create() {
        return StateFactory.createEODStatus();
    }

    public final EODState getState() {
        return _state;
    }

    public final void setState(EODState state) {
        _state = state;
    }

    public final long getTimestamp() {
        return _timestamp;
    }

    public final void setTimestamp(long timestamp) {
        _timestamp = timestamp;
    }

    /**
     * The status text has no setter; apart from JSON reading and copyInto, this is the only code
     * here that changes it.
     */
    public final void clearStatus() {
        _status = null;
    }

    /**
     * Shallow copy of all three fields into copy, overwriting its earlier values; the EODState
     * reference is shared, not cloned.
     */
    public final void copyInto(EODStatus copy) {
        copy._state = _state;
        copy._timestamp = _timestamp;
        copy._status = _status;
    }

    /**
     * This model's JSON carries no metadata, so it reads like the raw form.
     */
    public final EODStatus deserializeFromJson(String json) {
        // Returns whatever readJson returns for this same instance.
        return deserializeFromRawJson(json);
    }

    public final EODStatus deserializeFromRawJson(String json) {
        return StateFactory.readJson(this, json);
    }

    @Override
    public final EODStatus deserialize(PktPacket packet) {
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }
}
