/*
 * Holds a collection of HwaiAlertsForDate elements indexed by a long key, and that key is stored
 * on each element rather than beside it. The map reads and writes the key through getMapElementKey
 * and setMapElementKey. When a child element is attached, addChild first decodes only that
 * element's key with a reusable callback, so the map can index it. Binary serialization always
 * goes through serializeForStoreCommit with Quark encoding. toJsonString renders the map through
 * Jackson, optionally wrapped together with metadata.
 */
package com.belrolin.hwai.history.state;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.memory.MemoryStats;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogJsonizable;
import com.neeve.rog.IRogNode;
import com.neeve.rog.impl.RogXLongMap;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=100)
public final class HwaiAlertMap
    extends RogXLongMap<HwaiAlertsForDate>
    implements IHwaiAlertMap, IRogJsonizable
{
    /**
     * Deserializer callback that decodes only the key field: it writes the key onto the element
     * and then stops the deserializer, so no other fields are decoded here.
     */
    private final static class HwaiAlertMapKeyDeserializer extends HwaiAlertsForDate.Deserializer.AbstractCallbackImpl {
        private HwaiAlertsForDate _value;
        private HwaiAlertsForDate.Deserializer _deserializer;

        /**
         * Must be called before the deserializer runs; each call replaces the element and
         * deserializer from the previous call.
         */
        final void init (HwaiAlertsForDate container, HwaiAlertsForDate.Deserializer deserializer) {
            _value = container;
            _deserializer = deserializer;
        }

        @Override
        public final void handleXRogLongKey (long value) {
            _value.setXRogLongKey(value);
            _deserializer.stop();
        }
    }
    /**
     * One callback instance per map, reused and re-initialized on every addChild call.
     */
    private final HwaiAlertMapKeyDeserializer _keyDeserializer = new HwaiAlertMapKeyDeserializer();

   private final static MemoryStats _memstats = MemoryStats.getInstance();

    /**
     * Package-private; callers obtain instances through create(), and each construction is
     * recorded with MemoryStats as a collection allocation.
     */
    HwaiAlertMap (UUID id) {
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_HwaiAlertMap, id, true);
        _memstats.onEntityAllocated(HwaiAlertMap.class, MemoryStats.EntityType.Collection, false);
    }

   /**
    * Creates an instance of this class.
    *
    * @return returns the generated
    */
    public static HwaiAlertMap create() {
        return StateFactory.createHwaiAlertMap();
    }

    @Override
    public final void addChild(IRogNode element) {
        // Throws ClassCastException if the node is not a HwaiAlertsForDate.
        HwaiAlertsForDate hwaiAlertsForDate = (HwaiAlertsForDate)element;
        HwaiAlertsForDate.Deserializer keyDeserializer = hwaiAlertsForDate.deserializer();
        _keyDeserializer.init(hwaiAlertsForDate, keyDeserializer);
        // The key is decoded before super.addChild, so getMapElementKey returns the element's real
        // key when the map indexes it.
        keyDeserializer.run(_keyDeserializer);
        super.addChild(element);
    }

   /**
    * {@inheritDoc}
    */
    @Override
    protected final long getMapElementKey(HwaiAlertsForDate value) {
        return value.getXRogLongKey();
    }


   /**
    * {@inheritDoc}
    */
    @Override
    protected final void setMapElementKey(HwaiAlertsForDate value, long key) {
        value.setXRogLongKey(key);
    }


   /**
    * {@inheritDoc}
    */
    public final IStoreObject.EncodingType getContentEncodingType() {
        return IStoreObject.EncodingType.Quark;
    }


   /**
    * {@inheritDoc}
    */
    public final PktPacket serialize() {
        return serializeForStoreCommit();
    }


   /**
    * {@inheritDoc}
    */
    public final int serializeTo(PktPacket packet) {
        // Copies the committed body from a temporary packet into the caller's packet and returns
        // the number of bytes in that body; the temporary packet is disposed in the finally block
        // even if the copy throws.
        PktPacket temp = serializeForStoreCommit();
        try {
            temp.getBody().sync();
            packet.getBody().putFrom(temp.getBody());
            return temp.getBody().getBuffer().getLength();
        } finally {
            temp.dispose();
        }
    }


   /**
    * {@inheritDoc}
    */
    @Override
    public final HwaiAlertMap deserialize(PktPacket packet) {
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }

    public final String toJsonString(boolean includeMetadata, String metaDataObjName, String payloadObjName) {
        ObjectMapper mapper = new ObjectMapper();
        // Indentation comes from the nv.indent.json setting and defaults to false.
        boolean indent = Config.getValue("nv.indent.json", false);
        // With all auto-detection off, only annotated properties are written.
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
            .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
            .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
            .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(SerializationFeature.INDENT_OUTPUT, indent);
        // Dates are formatted in GMT, so an instant at 12:30:05.250 GMT on 5 March 2024 renders as
        // 20240305-12:30:05.250.
        DateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        mapper.setDateFormat(format);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // With metadata included, the output becomes {"metadata": <metadata>, "data": <map>},
            // and null names fall back to "metadata" and "data".
            if (includeMetadata) {
                StringBuffer sb = new StringBuffer();
                sb.append("{\"").append(metaDataObjName == null ? "metadata" : metaDataObjName).append("\":");
                sb.append(metadataToJsonString()).append(",");
                sb.append(indent ? "\n" : " ");
                sb.append("\"").append(payloadObjName == null ? "data" : payloadObjName).append("\":");
                sb.append(indent ? "\n" : " ");
                os.write(sb.toString().getBytes("utf-8"));
            }
            mapper.writeValue(os, this);
            if (includeMetadata) {
                os.write((indent ? "\n}" : "}").getBytes("utf-8"));
            }
            return new String(os.toByteArray(), "utf-8");
        } catch(Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e;
            throw new RuntimeException(e);
        }
    }

    public final String toJsonString() {
        return toJsonString(false, null, null);
    }

    @Override
    public final String toString() {
        DateFormat f = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder builder = new StringBuilder();
        // The result is the superclass string followed by " {}"; the map's entries are not listed.
        builder.append(super.toString()).append(" {");
        builder.append("}");
        return builder.toString();
    }

}
