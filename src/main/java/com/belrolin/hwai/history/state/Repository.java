/*
 * Root of the stored state, holding a HwaiAlertMap built once per instance and a reference to the
 * last-run EODStatus. Both hang off one pooled node. It is either read from JSON through
 * StateFactory.readJson or filled from a packet, in both cases into this same object.
 */
package com.belrolin.hwai.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogNode;
import com.neeve.util.UtlPool;

/**
 * The service's whole state: the alerts by day and the last-run EOD status.
 */
@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=1)
public final class Repository extends RogNode {
    static final UtlPool<Repository> _entityPool = new UtlPool<Repository>(Repository::new);

    public static final class RepositoryPoolFactoryItemCreateArgument extends UtlPool.CreateArgument {
    }

    /**
     * Final and built with the Repository, so callers change its contents through getHwaiAlerts()
     * rather than by swapping the map.
     */
    private final HwaiAlertMap _hwaiAlerts = HwaiAlertMap.create();
    /**
     * Starts null in a new Repository; when Jackson reads it, the EODStatus is built through
     * EODStatus.create().
     */
    @JsonProperty("lastRunEODStatus")
    private EODStatus _lastRunEODStatus;

    Repository(UUID id) {
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_Repository, id);
    }

    public static Repository create() {
        return StateFactory.createRepository();
    }

    public final HwaiAlertMap getHwaiAlerts() {
        return _hwaiAlerts;
    }

    public final EODStatus getLastRunEODStatus() {
        return _lastRunEODStatus;
    }

    /**
     * Keeps the given reference, not a copy, so later changes to that EODStatus show through this
     * repository.
     */
    public final void setLastRunEODStatus(EODStatus lastRunEODStatus) {
        _lastRunEODStatus = lastRunEODStatus;
    }

    /**
     * This model's JSON carries no metadata, so it reads like the raw form.
     */
    public final Repository deserializeFromJson(String json) {
        return deserializeFromRawJson(json);
    }

    public final Repository deserializeFromRawJson(String json) {
        return StateFactory.readJson(this, json);
    }

    @Override
    public final Repository deserialize(PktPacket packet) {
        // Loads the packet into this instance and returns it, so the call can be chained.
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }
}
