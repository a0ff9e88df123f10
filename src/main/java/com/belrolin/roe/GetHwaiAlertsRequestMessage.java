/*
 * Asks for one day's alerts of one asset class. Only the type id sets it apart from the publish
 * request.
 */
package com.belrolin.roe;

public final class GetHwaiAlertsRequestMessage extends AbstractHwaiAlertsRequestMessage {
    GetHwaiAlertsRequestMessage() {
        super(MessageFactory.ID_GetHwaiAlertsRequestMessage);
    }

    public static GetHwaiAlertsRequestMessage create() {
        return new GetHwaiAlertsRequestMessage();
    }
}
