package com.belrolin.hwai.history.messages;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.io.IOBufferPacket;
import com.neeve.io.IONativePacket;
import com.neeve.ods.IStoreObject;
import com.neeve.ods.IStoreObjectFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;

import java.nio.ByteBuffer;
import java.util.Properties;

@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
public final class MessageFactory 
    implements IStoreObjectFactory, MessageViewFactory
{

   public static final short OFID = -2601;
   public static final short VFID = 0;
   public static final short TFID = 0;

    /**
     * Shared by the whole class and configured once, at class load. Only annotated properties are
     * mapped. Unknown JSON properties are ignored and unknown enum values are read as null. The
     * nv.indent.json setting is read once here, so later changes to it do not affect this mapper.
     */
    static final ObjectMapper mapper;
    static {
        mapper = new ObjectMapper();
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


   /**
    * Factory method to create a messages module factory
    *
    */
    public static final MessageFactory create(Properties props) {
        // The properties are not read. Each call returns a new factory.
        return new MessageFactory();
    }

   /**
    * Gets the OFID for object created by this factory
    *
    * @return the module id
    * @see IStoreObject
    */
    public final short getOfid() {
        return OFID;
    }
   /**
    * Creates an object from an object factory
    *
    * @param type the type of object to create
    * @param id  the id for the object
    * @param packet the packet to deserialize from
    * 
    * @return the generated
    * 
    * @see IStoreObject
    */
    public final IStoreObject create(short type, UUID id, IStoreObject.EncodingType encodingType, PktPacket packet) {
        // Every encoding and type path ends in a throw, so this factory creates no store objects.
        // Runtime exceptions pass through unchanged; checked ones are wrapped.
        try {
            switch (encodingType) {
               case Quark:
                    switch (type) {
                        default: throw new RuntimeException("unknown object type: " + type);
                    }
                // Any encoding other than Quark is rejected.
                default:
                        throw new RuntimeException("unknown encoding type: " + encodingType);
            }
        } catch(Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new RuntimeException(e);
        }
    }

   /**
    * Gets the VFID for messages created by this factory
    *
    * @return the module id
    * @see IStoreObject
    */
    public final short getVfid() {
        return VFID;
    }


   /**
    * Create a view from this factory
    *
    * @param type the type of view to create
    * 
    * @return the view
    * 
    * @see MessageView
    */
    public final MessageView create (short type) {
        // No message type is handled, so every call throws.
        try {
            switch (type) {
                default: throw new RuntimeException("unknown messsage type: " + type);
            }
        } catch(Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new RuntimeException(e);
        }
    }

   /**
    * Wraps a view over the specified serialization form
    *
    * @param type  the message type
    * @param encodingType the encoding type
    * @param message the message content
    * 
    * @see MessageView
    */
    public final MessageView wrap(short type, int encodingType, Object message) {
        try {
            // Only encoding 6 is accepted; the error text below names this form XBUF. Every other
            // value throws.
            switch (encodingType) {
                case 6: {
                    if (message instanceof IONativePacket ) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type);
                        }
                    } else if (message instanceof IOBufferPacket ) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type);
                        }
                    }  if (message instanceof PktPacket ) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type);
                        }
                    } else if (message instanceof byte[]) {
                        switch (type) {
                            default: throw new RuntimeException("unknown object type: " + type);
                        }
                    } else if (message instanceof ByteBuffer) {
                        switch (type) {
                            default: throw new RuntimeException("unknown object type: " + type);
                        }
                    }
                    // Reached when the message matches none of the forms above. A null message
                    // fails every instanceof check and then throws NullPointerException from
                    // getClass, which passes through the catch unchanged.
                    throw new RuntimeException("unsupported serialized form '" + message.getClass().getName() + "' for XBUF encoded message");
                }
                default: 
                    throw new RuntimeException("unknown encoding type: " + encodingType);
            }
        } catch(Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new RuntimeException(e);
        }
    }
}
