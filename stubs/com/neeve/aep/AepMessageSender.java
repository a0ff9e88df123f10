// Stand-in for the com.neeve platform, which no registry serves: a handler's way out. A reply goes
// back to whoever sent the request; a published message is printed as a line of JSON.
package com.neeve.aep;

import com.neeve.sma.MessageView;

public final class AepMessageSender {
    MessageView _reply;

    AepMessageSender() {
    }

    public void sendReply(MessageView request, MessageView reply) {
        _reply = reply;
    }

    public void sendMessage(MessageView message) {
        System.out.println("PUBLISHED " + message.getClass().getSimpleName() + " " + message.toJsonString());
    }
}
