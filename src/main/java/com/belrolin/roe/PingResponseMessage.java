/*
 * Answers a ping. It carries no fields, only its type id.
 */
package com.belrolin.roe;

public final class PingResponseMessage extends AbstractMessage {
    PingResponseMessage() {
        super(MessageFactory.ID_PingResponseMessage);
    }

    public static PingResponseMessage create() {
        return new PingResponseMessage();
    }
}
