package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request about one asset class's alerts of one day, the day given as its New York midnight in
 * epoch millis.
 */
public abstract class AbstractHwaiAlertsRequestMessage extends AbstractMessage {
    @JsonProperty("assetClass")
    private AssetClass _assetClass;
    @JsonProperty("date")
    private long _date;

    AbstractHwaiAlertsRequestMessage(short type) {
        super(type);
    }

    public final AssetClass getAssetClass() {
        return _assetClass;
    }

    public final long getDateAsTimestamp() {
        return _date;
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer assetClass(AssetClass value) {
            _assetClass = value;
            return this;
        }

        public final Serializer date(long value) {
            _date = value;
            return this;
        }

        public final void done() {
        }
    }
}
