// Stand-in for the com.neeve platform, which no registry serves: a message, as the bus carries it.
package com.neeve.sma;

public interface MessageView {
    /**
     * The id of the factory that creates this message's type.
     */
    short getVfid();

    short getType();

    String toJsonString();

    /**
     * Reads the fields of toJsonString's form into this message.
     */
    MessageView deserializeFromJson(String json);
}
