/*
 * Asks the service to clear its store. It carries no fields, only its type id.
 */
package com.belrolin.roe;

public final class ClearStoreRequestMessage extends AbstractMessage {
    ClearStoreRequestMessage() {
        super(MessageFactory.ID_ClearStoreRequestMessage);
    }

    public static ClearStoreRequestMessage create() {
        return new ClearStoreRequestMessage();
    }
}
