/*
 * Typed request and response client for the history service's operations, built on the platform's
 * base client. Each operation comes in three forms. One is a blocking call with an explicit
 * timeout, which sends the request and casts whatever waitForResponse returns to the matching
 * response type. Another is a blocking call that uses getResponseTimeout. The third is an async
 * call that returns sendRequest's long result without waiting. Both constructors register this
 * package's MessageFactory with the shared registry so the request and response types can be built
 * from received data.
 */
package com.belrolin.hwai.history;

import com.belrolin.roe.AddHwaiAlertsRequestMessage;
import com.belrolin.roe.AddHwaiAlertsResponseMessage;
import com.belrolin.roe.GetHwaiAlertsRequestMessage;
import com.belrolin.roe.GetHwaiAlertsResponseMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.GetLastRunEODStateResponseMessage;
import com.belrolin.roe.MessageFactory;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PingResponseMessage;
import com.belrolin.roe.PublishHwaiAlertsRequestMessage;
import com.belrolin.roe.PublishHwaiAlertsResponseMessage;
import com.neeve.sma.MessageViewFactoryRegistry;

public abstract class AbstractClient extends com.neeve.client.AbstractClient {

    /**
     * Registers the factory each time a client is constructed, and passes the string instance id
     * through unchanged.
     */
    protected AbstractClient(String serviceName, String clientName, String clientInstanceId) {
        super(serviceName, clientName, clientInstanceId);
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new MessageFactory());
    }

    /**
     * Same as the other constructor, except that the numeric id becomes its decimal string, so 7
     * is passed on as "7".
     */
    protected AbstractClient(String serviceName, String clientName, int clientInstanceId) {
        super(serviceName, clientName, String.valueOf(clientInstanceId));
        MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(new MessageFactory());
    }

    /**
     * Blocking path: sendRequest with false, then waitForResponse on its result for up to the
     * given timeout. The cast assumes the reply is a PingResponseMessage, and the other blocking
     * methods below follow the same pattern.
     */
    public PingResponseMessage ping(PingRequestMessage request, int timeout) 
    {
        return (PingResponseMessage) waitForResponse(sendRequest(request, false), timeout);
    }

    public PingResponseMessage ping(PingRequestMessage request) 
    {
        return ping(request, getResponseTimeout());
    }

    /**
     * Sends the request with true and returns sendRequest's result without waiting. The other
     * Async methods work the same way.
     */
    public long pingAsync(PingRequestMessage request) 
    {
        return sendRequest(request, true);
    }


    public AddHwaiAlertsResponseMessage addHwaiAlerts(AddHwaiAlertsRequestMessage request, int timeout) 
    {
        return (AddHwaiAlertsResponseMessage) waitForResponse(sendRequest(request, false), timeout);
    }

    public AddHwaiAlertsResponseMessage addHwaiAlerts(AddHwaiAlertsRequestMessage request) 
    {
        return addHwaiAlerts(request, getResponseTimeout());
    }

    public long addHwaiAlertsAsync(AddHwaiAlertsRequestMessage request) 
    {
        return sendRequest(request, true);
    }


    public GetHwaiAlertsResponseMessage getHwaiAlerts(GetHwaiAlertsRequestMessage request, int timeout) 
    {
        return (GetHwaiAlertsResponseMessage) waitForResponse(sendRequest(request, false), timeout);
    }

    public GetHwaiAlertsResponseMessage getHwaiAlerts(GetHwaiAlertsRequestMessage request) 
    {
        return getHwaiAlerts(request, getResponseTimeout());
    }

    public long getHwaiAlertsAsync(GetHwaiAlertsRequestMessage request) 
    {
        return sendRequest(request, true);
    }


    public PublishHwaiAlertsResponseMessage publishHwaiAlerts(PublishHwaiAlertsRequestMessage request, int timeout) 
    {
        return (PublishHwaiAlertsResponseMessage) waitForResponse(sendRequest(request, false), timeout);
    }

    public PublishHwaiAlertsResponseMessage publishHwaiAlerts(PublishHwaiAlertsRequestMessage request) 
    {
        return publishHwaiAlerts(request, getResponseTimeout());
    }

    public long publishHwaiAlertsAsync(PublishHwaiAlertsRequestMessage request) 
    {
        return sendRequest(request, true);
    }


    public GetLastRunEODStateResponseMessage getLastRunEODState(GetLastRunEODStateRequestMessage request, int timeout) 
    {
        return (GetLastRunEODStateResponseMessage) waitForResponse(sendRequest(request, false), timeout);
    }

    public GetLastRunEODStateResponseMessage getLastRunEODState(GetLastRunEODStateRequestMessage request) 
    {
        return getLastRunEODState(request, getResponseTimeout());
    }

    public long getLastRunEODStateAsync(GetLastRunEODStateRequestMessage request) 
    {
        return sendRequest(request, true);
    }

}
