/*
 * The serializer sets only the date and count; status has no setter and gets a value only when
 * JSON carrying it is read.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How many of the day's alerts were published.
 */
public final class PublishHwaiAlertsResponseMessage extends AbstractMessage {
    @JsonProperty("date")
    private long _date;
    @JsonProperty("count")
    private int _count;
    @JsonProperty("status")
    private String _status;

    PublishHwaiAlertsResponseMessage() {
        super(MessageFactory.ID_PublishHwaiAlertsResponseMessage);
    }

    public static PublishHwaiAlertsResponseMessage create() {
        return new PublishHwaiAlertsResponseMessage();
    }

    public final boolean hasStatus() {
        // True exactly when the status is non-null, so zero alerts published with no status still
        // reads as no status.
        return _status != null;
    }

    public final String getStatus() {
        return _status;
    }

    public final int getCount() {
        return _count;
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer date(long value) {
            _date = value;
            return this;
        }

        public final Serializer count(int value) {
            _count = value;
            return this;
        }

        public final void done() {
        }
    }
}
