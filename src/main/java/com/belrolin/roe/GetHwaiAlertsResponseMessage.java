/*
 * Answers a get request. The serializer sets the date and empty flag, appends alerts decoded from
 * their stored JSON bytes, and may set a status text. The empty flag is set by the caller, not
 * worked out from the list.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * A day's alerts, oldest first; empty when the day has none; or a status text that says why
 * there is no answer.
 */
public final class GetHwaiAlertsResponseMessage extends AbstractMessage {
    @JsonProperty("date")
    private long _date;
    /**
     * Independent of the alerts list; nothing here keeps the two in step.
     */
    @JsonProperty("empty")
    private boolean _empty;
    @JsonProperty("alerts")
    private ArrayList<HwaiAlertFields> _alerts = new ArrayList<HwaiAlertFields>();
    /**
     * Null unless the serializer's status() sets it.
     */
    @JsonProperty("status")
    private String _status;

    GetHwaiAlertsResponseMessage() {
        super(MessageFactory.ID_GetHwaiAlertsResponseMessage);
    }

    public static GetHwaiAlertsResponseMessage create() {
        return new GetHwaiAlertsResponseMessage();
    }

    public final String serializeToJson() {
        // The same text toJsonString() gives.
        return toJsonString();
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer date(long value) {
            _date = value;
            return this;
        }

        public final Serializer empty(boolean value) {
            _empty = value;
            return this;
        }

        /**
         * Adds one alert, read from the JSON form of its fields.
         */
        public final Serializer alerts(byte[] buffer, int offset, int length) {
            try {
                // Reads only length bytes from offset, so a stored alert's whole buffer is passed
                // as buffer, 0, its length. Unknown JSON properties are skipped by the mapper.
                _alerts.add(MessageFactory.mapper.readValue(buffer, offset, length, HwaiAlertFields.class));
            } catch (IOException e) {
                // A malformed buffer surfaces as UncheckedIOException, and no alert is appended.
                throw new UncheckedIOException(e);
            }
            return this;
        }

        public final Serializer status(String value) {
            _status = value;
            return this;
        }

        public final void done() {
        }
    }
}
