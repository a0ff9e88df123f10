/*
 * Answers with the state of the last end-of-day run.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class GetLastRunEODStateResponseMessage extends AbstractMessage {
    @JsonProperty("state")
    private EODState _state;

    GetLastRunEODStateResponseMessage() {
        super(MessageFactory.ID_GetLastRunEODStateResponseMessage);
    }

    public static GetLastRunEODStateResponseMessage create() {
        return new GetLastRunEODStateResponseMessage();
    }

    public final EODState getState() {
        return _state;
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        public final Serializer state(EODState value) {
            _state = value;
            return this;
        }

        public final void done() {
        }
    }
}
