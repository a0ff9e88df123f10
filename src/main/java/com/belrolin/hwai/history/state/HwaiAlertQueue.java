/*
 * Holds HwaiAlert elements in a RogQueue. Binary serialization always goes through
 * serializeForStoreCommit with Quark encoding. toJsonString renders the queue through Jackson,
 * optionally wrapped together with metadata under caller-chosen names.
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
import com.neeve.rog.impl.RogQueue;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@AdmGenerated(encoding="quark", compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@AdmFactoryInfo(factoryClass=StateFactory.class, vfid=-2600, ofid=-2600, typeId=101)
public final class HwaiAlertQueue
    extends RogQueue<HwaiAlert>
    implements IHwaiAlertQueue, IRogJsonizable
{
   private final static MemoryStats _memstats = MemoryStats.getInstance();

    /**
     * Package-private; callers obtain instances through create(), and each construction is
     * recorded with MemoryStats as a collection allocation.
     */
    HwaiAlertQueue (UUID id) {
        super(StateFactory.OFID, (short)-2600, StateFactory.ID_HwaiAlertQueue, id, true);
        _memstats.onEntityAllocated(HwaiAlertQueue.class, MemoryStats.EntityType.Collection, false);
    }

   /**
    * Creates an instance of this class.
    *
    * @return returns the generated
    */
    public static HwaiAlertQueue create() {
        return StateFactory.createHwaiAlertQueue();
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
        // that body's byte length; the finally block disposes the temporary packet even if the
        // copy fails.
        PktPacket temp = serializeForStoreCommit();
        try {
            // The temporary body is synced before it is read from or measured.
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
    public final HwaiAlertQueue deserialize(PktPacket packet) {
        // Returns this so that a call can be chained onto the deserialized queue.
        deserializeFromStoreReplicationOrInit(packet);
        return this;
    }

    public final String toJsonString(boolean includeMetadata, String metaDataObjName, String payloadObjName) {
        ObjectMapper mapper = new ObjectMapper();
        // Indentation comes from the nv.indent.json setting and defaults to false, and the same
        // flag decides whether the wrapper uses newlines or spaces.
        boolean indent = Config.getValue("nv.indent.json", false);
        // Auto-detection is disabled, so only annotated properties are written;
        // FAIL_ON_EMPTY_BEANS is off, so a queue with no annotated properties still serializes.
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
            .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
            .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
            .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
            .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .configure(SerializationFeature.INDENT_OUTPUT, indent);
        // Dates are written in GMT with millisecond precision, for example 20240305-12:30:05.250.
        DateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        mapper.setDateFormat(format);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // The metadata wrapper is written to the stream before the queue and closed after it,
            // producing {"metadata": <metadata>, "data": <queue>}, with "metadata" and "data" used
            // when the given names are null.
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
        // The result is the superclass string followed by " {}"; the queue's elements are not
        // listed.
        builder.append(super.toString()).append(" {");
        builder.append("}");
        return builder.toString();
    }

}
