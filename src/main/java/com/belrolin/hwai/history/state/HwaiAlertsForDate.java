/*
 * Groups alerts under a long key and a date, holding the key, the date and a queue of alerts as a
 * pooled state node. The Deserializer walks the two long fields in a fixed order, key then date,
 * and hands each to a callback that can cut the walk short with stop(). The alerts queue is made
 * once with the object and is never replaced. JSON and packet loading go through
 * StateFactory.readJson and the inherited replication path, and both fill this same instance.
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
 * One New York day's alerts, oldest first. It is filed in HwaiAlertMap under its XRogLongKey.
 */
@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=2)
public final class HwaiAlertsForDate extends RogNode {
    static final UtlPool<HwaiAlertsForDate> _entityPool = new UtlPool<HwaiAlertsForDate>(HwaiAlertsForDate::new);

    public static final class HwaiAlertsForDatePoolFactoryItemCreateArgument extends UtlPool.CreateArgument {
    }

    /**
     * Hands the element's fields to a callback in order, until the callback calls stop().
     */
    public static final class Deserializer {
        /**
         * Both handlers do nothing by default, so a subclass overrides only the fields it needs.
         */
        public static abstract class AbstractCallbackImpl {
            public void handleXRogLongKey(long value) {
            }

            public void handleDate(long value) {
            }
        }

        private final HwaiAlertsForDate _source;
        /**
         * Set by stop(), which the callback calls on this Deserializer from inside a handler.
         */
        private boolean _stopped;

        Deserializer(HwaiAlertsForDate source) {
            _source = source;
        }

        /**
         * Reads the source's fields when run is called, not when the Deserializer was made; e.g.
         * if handleXRogLongKey calls stop(), handleDate is never called.
         */
        public final void run(AbstractCallbackImpl callback) {
            // Cleared first so that a stop() left over from an earlier run does not end this one.
            _stopped = false;
            callback.handleXRogLongKey(_source._xRogLongKey);
            if (!_stopped) {
                callback.handleDate(_source._date);
            }
        }

        public final void stop() {
            _stopped = true;
        }
    }

    @JsonProperty("xRogLongKey")
    private long _xRogLongKey;
    @JsonProperty("date")
    private long _date;
    /**
     * Final and made with the object, so each instance keeps its own queue for life; there is no
     * setter and no JSON property for it.
     */
    private final HwaiAlertQueue _alerts = HwaiAlertQueue.create();

    HwaiAlertsForDate(UUID id) {
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_HwaiAlertsForDate, id);
    }

    public static HwaiAlertsForDate create() {
        return StateFactory.createHwaiAlertsForDate();
    }

    public final HwaiAlertQueue getAlerts() {
        return _alerts;
    }

    public final long getDate() {
        return _date;
    }

    public final void setDate(long date) {
        _date = date;
    }

    public final long getXRogLongKey() {
        return _xRogLongKey;
    }

    public final void setXRogLongKey(long key) {
        _xRogLongKey = key;
    }

    public final Deserializer deserializer() {
        // Each call returns a new Deserializer bound to this object, with its own stop flag.
        return new Deserializer(this);
    }

    /**
     * This model's JSON carries no metadata, so it reads like the raw form.
     */
    public final HwaiAlertsForDate deserializeFromJson(String json) {
        return deserializeFromRawJson(json);
    }

    public final HwaiAlertsForDate deserializeFromRawJson(String json) {
        return StateFactory.readJson(this, json);
    }

    @Override
    public final HwaiAlertsForDate deserialize(PktPacket packet) {
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }

    /**
     * Returns this day, its alerts already taken out, to the pool.
     */
    public final void dispose() {
        // Only the key and the date are reset; the alerts queue is left as it is and goes back to
        // the pool with the object.
        _xRogLongKey = 0;
        _date = 0;
        _entityPool.put(this);
    }
}
