// Stand-in for the com.neeve platform, which no registry serves: a client's end of the bus. It
// connects to the service at the settings nv.bus.host (default localhost) and nv.bus.port (default
// 7100), and keeps each reply until it is asked for by its request id.
package com.neeve.client;

import com.neeve.config.Config;
import com.neeve.sma.Frame;
import com.neeve.sma.MessageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractClient {
    private final Socket _socket;
    private final DataOutputStream _out;
    private final AtomicLong _lastRequestId = new AtomicLong();
    private final HashMap<Long, MessageView> _responses = new HashMap<Long, MessageView>();

    protected AbstractClient(String serviceName, String clientName, String clientInstanceId) {
        try {
            _socket = new Socket(Config.getValue("nv.bus.host", "localhost"), Config.getValue("nv.bus.port", 7100));
            _out = new DataOutputStream(new BufferedOutputStream(_socket.getOutputStream()));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot reach " + serviceName, e);
        }
        final Thread reader = new Thread(this::readResponses, clientName + "-" + clientInstanceId);
        reader.setDaemon(true);
        reader.start();
    }

    private void readResponses() {
        try {
            final DataInputStream in = new DataInputStream(new BufferedInputStream(_socket.getInputStream()));
            while (true) {
                final Frame response = Frame.readFrom(in);
                synchronized (_responses) {
                    _responses.put(response.requestId(), response.message());
                    _responses.notifyAll();
                }
            }
        } catch (IOException e) {
            // the connection is closed: no more replies
        }
    }

    /**
     * Sends the request and returns its id, which waitForResponse takes. Blocking and async
     * requests travel alike; only the caller waits or not.
     */
    public long sendRequest(MessageView request, boolean async) {
        final long requestId = _lastRequestId.incrementAndGet();
        try {
            new Frame(requestId, request).writeTo(_out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return requestId;
    }

    /**
     * The reply to the request, or null when none came within the timeout.
     */
    public MessageView waitForResponse(long requestId, int timeoutMillis) {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (_responses) {
            try {
                for (long left = timeoutMillis; !_responses.containsKey(requestId) && left > 0; left = deadline - System.currentTimeMillis()) {
                    _responses.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return _responses.remove(requestId);
        }
    }

    /**
     * The setting nv.client.responsetimeout, in milliseconds (default 5000).
     */
    public int getResponseTimeout() {
        return Config.getValue("nv.client.responsetimeout", 5000);
    }
}
