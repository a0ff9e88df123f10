/*
 * Holds the reply to an end-of-day run: the EOD state, which is set through the chained
 * Serializer, and a status text. Both are mapped to the JSON fields "state" and "status". Outside
 * the package, instances come only from create, which tags each one with the factory's id for this
 * message type.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.neeve.lang.XString;

/**
 * The EOD state after the request, or a status text in its place.
 */
public final class RunEODResponseMessage extends AbstractMessage {
    @JsonProperty("state")
    private EODState _state;
    @JsonProperty("status")
    private String _status;

    RunEODResponseMessage() {
        super(MessageFactory.ID_RunEODResponseMessage);
    }

    public static RunEODResponseMessage create() {
        return new RunEODResponseMessage();
    }

    public final EODState getState() {
        return _state;
    }

    /**
     * Builds a new XString from the field on each call, so the result reflects the status as it
     * stands at that moment.
     */
    public final XString getStatusUnsafe() {
        return new XString(_status);
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer state(EODState value) {
            _state = value;
            return this;
        }

        /**
         * Only closes a chain; each setter has already stored its value.
         */
        public final void done() {
        }
    }
}
