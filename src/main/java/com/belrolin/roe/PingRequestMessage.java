/*
 * Asks the service to answer. It carries no fields.
 */
package com.belrolin.roe;

public final class PingRequestMessage extends AbstractMessage {
    PingRequestMessage() {
        super(MessageFactory.ID_PingRequestMessage);
    }

    public static PingRequestMessage create() {
        return new PingRequestMessage();
    }
}
