/*
 * Maps each message type id of this model to its class and holds the shared Jackson mapper. Every
 * message's getVfid returns VFID, and each constructor passes its own ID constant. A message read
 * off the bus by type id therefore becomes that typed class, and the mapper fills its fields from
 * JSON. The ids run 1 to 14; request ids are odd and each is followed by its response, except
 * HwaiAlertMessage at 3.
 */
package com.belrolin.roe;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.config.Config;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;

/**
 * Creates the messages of this model from their type ids, so that a message read off the bus
 * becomes its typed class.
 */
public final class MessageFactory implements MessageViewFactory {
    /**
     * Returned by this factory and by every message's getVfid.
     */
    public static final short VFID = 1;

    public static final short ID_PingRequestMessage = 1;
    public static final short ID_PingResponseMessage = 2;
    public static final short ID_HwaiAlertMessage = 3;
    public static final short ID_AddHwaiAlertsRequestMessage = 4;
    public static final short ID_AddHwaiAlertsResponseMessage = 5;
    public static final short ID_GetHwaiAlertsRequestMessage = 6;
    public static final short ID_GetHwaiAlertsResponseMessage = 7;
    public static final short ID_PublishHwaiAlertsRequestMessage = 8;
    public static final short ID_PublishHwaiAlertsResponseMessage = 9;
    public static final short ID_ClearStoreRequestMessage = 10;
    public static final short ID_GetLastRunEODStateRequestMessage = 11;
    public static final short ID_GetLastRunEODStateResponseMessage = 12;
    public static final short ID_RunEODRequestMessage = 13;
    public static final short ID_RunEODResponseMessage = 14;

    /**
     * Configured like the state's mapper: only annotated properties are mapped, unknown JSON
     * properties are ignored and unknown enum values are read as null.
     */
    static final ObjectMapper mapper;
    static {
        mapper = new ObjectMapper();
        // With field auto-detection off, only @JsonProperty fields are mapped. Fieldless messages
        // such as PingRequestMessage still write as {} because empty beans do not fail. Indenting
        // comes from the nv.indent.json setting and is off by default.
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
            .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
            .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
            .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(SerializationFeature.INDENT_OUTPUT, Config.getValue("nv.indent.json", false));
    }

    public final short getVfid() {
        return VFID;
    }

    public final MessageView create(short type) {
        // For example, type 7 yields a new GetHwaiAlertsResponseMessage. Each call builds a new
        // instance, since messages are not pooled.
        switch (type) {
            case ID_PingRequestMessage: return PingRequestMessage.create();
            case ID_PingResponseMessage: return PingResponseMessage.create();
            case ID_HwaiAlertMessage: return HwaiAlertMessage.create();
            case ID_AddHwaiAlertsRequestMessage: return AddHwaiAlertsRequestMessage.create();
            case ID_AddHwaiAlertsResponseMessage: return AddHwaiAlertsResponseMessage.create();
            case ID_GetHwaiAlertsRequestMessage: return GetHwaiAlertsRequestMessage.create();
            case ID_GetHwaiAlertsResponseMessage: return GetHwaiAlertsResponseMessage.create();
            case ID_PublishHwaiAlertsRequestMessage: return PublishHwaiAlertsRequestMessage.create();
            case ID_PublishHwaiAlertsResponseMessage: return PublishHwaiAlertsResponseMessage.create();
            case ID_ClearStoreRequestMessage: return ClearStoreRequestMessage.create();
            case ID_GetLastRunEODStateRequestMessage: return GetLastRunEODStateRequestMessage.create();
            case ID_GetLastRunEODStateResponseMessage: return GetLastRunEODStateResponseMessage.create();
            case ID_RunEODRequestMessage: return RunEODRequestMessage.create();
            case ID_RunEODResponseMessage: return RunEODResponseMessage.create();
            // Any id outside 1 to 14 throws RuntimeException with the type in its text.
            default: throw new RuntimeException("unknown messsage type: " + type);
        }
    }
}
