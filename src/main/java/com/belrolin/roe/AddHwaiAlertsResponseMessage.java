/*
 * Each failed() call appends one alert to the failed array. An empty array means no alert was
 * refused.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Lists the alerts that were refused; the others were stored.
 */
public final class AddHwaiAlertsResponseMessage extends AbstractMessage {
    @JsonProperty("failed")
    private ArrayList<HwaiAlertFields> _failed = new ArrayList<HwaiAlertFields>();

    AddHwaiAlertsResponseMessage() {
        super(MessageFactory.ID_AddHwaiAlertsResponseMessage);
    }

    public static AddHwaiAlertsResponseMessage create() {
        return new AddHwaiAlertsResponseMessage();
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer failed(HwaiAlertFields alert) {
            // Keeps the order of calls; a duplicate is listed twice.
            _failed.add(alert);
            return this;
        }

        public final void done() {
        }
    }
}
