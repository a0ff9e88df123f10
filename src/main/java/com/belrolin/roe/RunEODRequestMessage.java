/*
 * Asks for an end-of-day run. It carries no fields, and its serializer only offers done().
 */
package com.belrolin.roe;

public final class RunEODRequestMessage extends AbstractMessage {
    RunEODRequestMessage() {
        super(MessageFactory.ID_RunEODRequestMessage);
    }

    public static RunEODRequestMessage create() {
        return new RunEODRequestMessage();
    }

    public final Serializer serializer() {
        return new Serializer();
    }

    public final class Serializer {
        /**
         * Does nothing; there are no fields to finish.
         */
        public final void done() {
        }
    }
}
