package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.nio.charset.StandardCharsets;

/**
 * An alert as it is published, with the alert's four fields at the top level.
 */
public final class HwaiAlertMessage extends AbstractMessage {
    @JsonUnwrapped
    private HwaiAlertFields _fields = HwaiAlertFields.create();
    @JsonProperty("isReplayed")
    private boolean _isReplayed;

    HwaiAlertMessage() {
        super(MessageFactory.ID_HwaiAlertMessage);
    }

    public static HwaiAlertMessage create() {
        return new HwaiAlertMessage();
    }

    /**
     * Reads the alert's fields from their JSON form.
     */
    public final void deserializeFrom(byte[] buffer, int offset, int length) {
        deserializeFromJson(new String(buffer, offset, length, StandardCharsets.UTF_8));
    }

    public final void setIsReplayed(boolean isReplayed) {
        _isReplayed = isReplayed;
    }
}
