/*
 * Asks for the last-run EOD state. It carries no fields.
 */
package com.belrolin.roe;

public final class GetLastRunEODStateRequestMessage extends AbstractMessage {
    GetLastRunEODStateRequestMessage() {
        super(MessageFactory.ID_GetLastRunEODStateRequestMessage);
    }

    public static GetLastRunEODStateRequestMessage create() {
        return new GetLastRunEODStateRequestMessage();
    }
}
