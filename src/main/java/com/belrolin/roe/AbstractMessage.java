package com.belrolin.roe;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.neeve.sma.MessageView;

/**
 * What every message of this model shares: its type id, and its JSON form, written and read
 * through MessageFactory's mapper.
 */
public abstract class AbstractMessage implements MessageView {
    private final short _type;

    AbstractMessage(short type) {
        _type = type;
    }

    @Override
    public final short getVfid() {
        return MessageFactory.VFID;
    }

    @Override
    public final short getType() {
        return _type;
    }

    @Override
    public final String toJsonString() {
        try {
            return MessageFactory.mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final AbstractMessage deserializeFromJson(String json) {
        try {
            return MessageFactory.mapper.readerForUpdating(this).readValue(json);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Messages are not pooled, so a disposed one is simply let go.
     */
    public void dispose() {
    }
}
