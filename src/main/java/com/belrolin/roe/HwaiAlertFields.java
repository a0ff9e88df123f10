/*
 * Holds the four fields of an alert as messages carry them. The serializer fills them, and done()
 * returns this same object. deserializer() gives an independent copy by passing the fields through
 * the mapper.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.lang.XString;

/**
 * An alert as the messages carry it.
 */
public final class HwaiAlertFields implements IHwaiAlertFields {
    @JsonProperty("assetClass")
    private AssetClass _assetClass;
    @JsonProperty("symbol")
    private String _symbol;
    @JsonProperty("timestamp")
    private long _timestamp;
    @JsonProperty("price")
    private double _price;

    public static HwaiAlertFields create() {
        return new HwaiAlertFields();
    }

    @Override
    public final AssetClass getAssetClass() {
        return _assetClass;
    }

    @Override
    public final XString getSymbolUnsafe() {
        // Builds a new XString on each call.
        return new XString(_symbol);
    }

    @Override
    public final long getTimestamp() {
        return _timestamp;
    }

    @Override
    public final double getPrice() {
        return _price;
    }

    /**
     * A copy of these fields, detached from the message that holds them.
     */
    public final HwaiAlertFields deserializer() {
        // Converts through the mapper's JSON form, so the copy has only the four annotated fields
        // and is a new object.
        return MessageFactory.mapper.convertValue(this, HwaiAlertFields.class);
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer assetClass(AssetClass value) {
            _assetClass = value;
            return this;
        }

        public final Serializer symbol(String value) {
            _symbol = value;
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

        public final HwaiAlertFields done() {
            // Returns the instance itself, not a copy, so later setter calls still change it.
            return HwaiAlertFields.this;
        }
    }
}
