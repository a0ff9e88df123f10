/*
 * Asks the service to publish one asset class's alerts of one day, using the inherited fields.
 */
package com.belrolin.roe;

public final class PublishHwaiAlertsRequestMessage extends AbstractHwaiAlertsRequestMessage {
    PublishHwaiAlertsRequestMessage() {
        super(MessageFactory.ID_PublishHwaiAlertsRequestMessage);
    }

    public static PublishHwaiAlertsRequestMessage create() {
        return new PublishHwaiAlertsRequestMessage();
    }
}
