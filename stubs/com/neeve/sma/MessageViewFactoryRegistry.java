// Stand-in for the com.neeve platform, which no registry serves: the message factories by vfid.
package com.neeve.sma;

import java.util.concurrent.ConcurrentHashMap;

public final class MessageViewFactoryRegistry {
    private static final MessageViewFactoryRegistry _instance = new MessageViewFactoryRegistry();
    private final ConcurrentHashMap<Short, MessageViewFactory> _factories = new ConcurrentHashMap<Short, MessageViewFactory>();

    public static MessageViewFactoryRegistry getInstance() {
        return _instance;
    }

    public void registerMessageViewFactory(MessageViewFactory factory) {
        _factories.put(factory.getVfid(), factory);
    }

    public MessageViewFactory getMessageViewFactory(short vfid) {
        final MessageViewFactory factory = _factories.get(vfid);
        if (factory == null) {
            throw new IllegalStateException("no message factory registered with vfid " + vfid);
        }
        return factory;
    }
}
