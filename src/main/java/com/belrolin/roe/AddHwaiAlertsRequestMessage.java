/*
 * Carries a batch of alerts to add, kept in the order the serializer appended them and written to
 * JSON as the alerts array.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.lang.XIterator;

import java.util.ArrayList;

public final class AddHwaiAlertsRequestMessage extends AbstractMessage {
    @JsonProperty("alerts")
    private ArrayList<HwaiAlertFields> _alerts = new ArrayList<HwaiAlertFields>();

    AddHwaiAlertsRequestMessage() {
        super(MessageFactory.ID_AddHwaiAlertsRequestMessage);
    }

    public static AddHwaiAlertsRequestMessage create() {
        return new AddHwaiAlertsRequestMessage();
    }

    public final XIterator<HwaiAlertFields> getAlertsIterator() {
        // Iterates the message's own list in insertion order.
        return XIterator.of(_alerts.iterator());
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer alerts(HwaiAlertFields alert) {
            // Appends without checks, so a duplicate or null alert is kept as given.
            _alerts.add(alert);
            return this;
        }

        public final void done() {
        }
    }
}
