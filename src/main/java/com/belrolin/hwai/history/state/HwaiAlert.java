/*
 * Stores one alert, made up of asset class, symbol, timestamp and price, as a pooled state node
 * together with a byte array holding its JSON. Callers set the fields through the Serializer
 * returned by serializer(). Its chained setters write straight into this alert, and done() then
 * turns the alert into bytes with StateFactory.mapper. Readers take those bytes from
 * getSerializedBuffer(). dispose() clears everything and puts the alert back in _entityPool, after
 * which it must not be used.
 */
package com.belrolin.hwai.history.state;

import com.belrolin.roe.AssetClass;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.XString;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.impl.RogNode;
import com.neeve.util.UtlPool;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One stored alert. done() keeps the JSON form of its four fields, which the messages read.
 */
@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=3)
public final class HwaiAlert extends RogNode {
    static final UtlPool<HwaiAlert> _entityPool = new UtlPool<HwaiAlert>(HwaiAlert::new);

    public static final class HwaiAlertPoolFactoryItemCreateArgument extends UtlPool.CreateArgument {
    }

    @JsonProperty("assetClass")
    private AssetClass _assetClass;
    @JsonProperty("symbol")
    private String _symbol;
    @JsonProperty("timestamp")
    private long _timestamp;
    @JsonProperty("price")
    private double _price;
    /**
     * Stays null until done() runs, and is null again after dispose().
     */
    private byte[] _serializedBuffer;

    HwaiAlert(UUID id) {
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_HwaiAlert, id);
    }

    public static HwaiAlert create() {
        return StateFactory.createHwaiAlert();
    }

    public final long getTimestamp() {
        return _timestamp;
    }

    public final byte[] getSerializedBuffer() {
        // Returns the array itself, not a copy, so changes made to it by a caller show in this
        // alert.
        return _serializedBuffer;
    }

    public final int getSerializedBufferLength() {
        // Throws NullPointerException when no buffer is held, that is before done() or after
        // dispose().
        return _serializedBuffer.length;
    }

    /**
     * Each call makes a new Serializer, but all of them write into this same alert.
     */
    public final Serializer serializer() {
        return new Serializer();
    }

    /**
     * Inner class, so its setters change the enclosing alert's fields directly; each returns this
     * so calls chain, e.g. serializer().timestamp(t).price(1.5).done().
     */
    public final class Serializer {
        public final Serializer assetClass(AssetClass value) {
            _assetClass = value;
            return this;
        }

        public final Serializer symbol(XString value) {
            // A null value throws NullPointerException here, before the field is touched.
            _symbol = value.toString();
            return this;
        }

        public final Serializer timestamp(long value) {
            _timestamp = value;
            return this;
        }

        public final Serializer price(double value) {
            _price = value;
            return this;
        }

        public final void done() {
            try {
                // Snapshot of the alert at this moment: a setter called after done() is not seen
                // in the buffer until done() runs again.
                _serializedBuffer = StateFactory.mapper.writeValueAsBytes(HwaiAlert.this);
            } catch (IOException e) {
                // The checked IOException is wrapped so that done() needs no throws clause.
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * This model's JSON carries no metadata, so it reads like the raw form.
     */
    public final HwaiAlert deserializeFromJson(String json) {
        return deserializeFromRawJson(json);
    }

    public final HwaiAlert deserializeFromRawJson(String json) {
        return StateFactory.readJson(this, json);
    }

    @Override
    public final HwaiAlert deserialize(PktPacket packet) {
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }

    /**
     * Returns this alert, its fields cleared, to the pool.
     */
    public final void dispose() {
        // Every field, the buffer included, is reset so that an alert taken from the pool again
        // starts empty.
        _assetClass = null;
        _symbol = null;
        _timestamp = 0;
        _price = 0;
        _serializedBuffer = null;
        _entityPool.put(this);
    }
}
