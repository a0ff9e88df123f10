// Stand-in for the com.neeve platform, which no registry serves: one message on the bus, framed as
// request id, vfid, message type and the message's JSON. The receiving side gets the typed message
// back from the factory registered under the vfid.
package com.neeve.sma;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public record Frame(long requestId, MessageView message) {
    public void writeTo(DataOutputStream out) throws IOException {
        final byte[] json = message.toJsonString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeLong(requestId);
            out.writeShort(message.getVfid());
            out.writeShort(message.getType());
            out.writeInt(json.length);
            out.write(json);
            out.flush();
        }
    }

    public static Frame readFrom(DataInputStream in) throws IOException {
        final long requestId = in.readLong();
        final short vfid = in.readShort();
        final short type = in.readShort();
        final byte[] json = new byte[in.readInt()];
        in.readFully(json);
        final MessageView message = MessageViewFactoryRegistry.getInstance().getMessageViewFactory(vfid).create(type);
        message.deserializeFromJson(new String(json, StandardCharsets.UTF_8));
        return new Frame(requestId, message);
    }
}
