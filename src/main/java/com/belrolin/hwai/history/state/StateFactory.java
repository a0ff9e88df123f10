/*
 * Builds the state objects of this package (Repository, EODStatus, HwaiAlertQueue, HwaiAlertMap,
 * HwaiAlertsForDate and HwaiAlert), either directly or from JSON, and rebuilds them from a type id
 * and a packet when the store asks. Four of the six types are taken from per-class object pools
 * through a reusable per-thread argument, while the queue and map are built with new. A shared
 * Jackson mapper, configured once at class load to honour only annotations, backs JSON reading
 * through readJson. The message-view side reports an id but defines no message types, so its
 * create and wrap calls end in exceptions.
 */
package com.belrolin.hwai.history.state;

@com.neeve.adm.runtime.annotations.AdmGenerated(
            encoding="quark",
            compatLevel="5.0.0",
            admVersion="nvx-rumi-adm v4.0 (build 630)",
            date="6/29/26, 6:02 AM",
            buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
@SuppressWarnings("all")
public final class StateFactory implements com.neeve.ods.IStoreObjectFactory, com.neeve.sma.MessageViewFactory {
    /**
     * Factory id returned unchanged by getOfid; being a static constant, it is the same for every
     * StateFactory instance.
     */
    public final static short OFID = -2600;
    public final static short VFID = 0;
    public final static short TFID = 0;

    /**
     * Type ids that the store-object create method switches on; each must stay distinct, since
     * duplicate case labels would not compile and a changed value would route an existing packet
     * to a different class.
     */
    public final static short ID_Repository = 1;

    public final static short ID_EODStatus = 4;

    public final static short ID_HwaiAlertQueue = 101;

    public final static short ID_HwaiAlertMap = 100;

    public final static short ID_HwaiAlertsForDate = 2;

    public final static short ID_HwaiAlert = 3;

    /**
     * One mapper is shared by every caller of readJson, so its configuration is set only in the
     * static block below, before any use.
     */
    static final com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
    static {
        // With all auto-detection switched off, only annotated members are read or written.
        // Unknown JSON properties are skipped, unknown enum names become null, and beans with
        // nothing to write do not fail. Indentation comes from the nv.indent.json setting,
        // defaulting to false, and is read once when the class loads.
        mapper.configure(com.fasterxml.jackson.databind.MapperFeature.USE_ANNOTATIONS, true)
              .configure(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_GETTERS, false)
              .configure(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_IS_GETTERS, false)
              .configure(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_FIELDS, false)
              .configure(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_SETTERS, false)
              .configure(com.fasterxml.jackson.databind.MapperFeature.AUTO_DETECT_CREATORS, false)
              .configure(com.fasterxml.jackson.databind.MapperFeature.USE_GETTERS_AS_SETTERS, true)
              .configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
              .configure(com.fasterxml.jackson.databind.DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
              .configure(com.fasterxml.jackson.databind.SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
              .configure(com.fasterxml.jackson.databind.SerializationFeature.INDENT_OUTPUT, com.neeve.config.Config.getValue("nv.indent.json", false));
    }

    /**
     * Reads the annotated fields of the JSON into the given instance and returns it.
     */
    static final <T> T readJson(T target, String json) {
        // The updating reader fills the existing target in place instead of constructing a new
        // object; an IOException from bad JSON is rethrown as UncheckedIOException, so callers
        // need no checked handling.
        try {
            return mapper.readerForUpdating(target).readValue(json);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * The properties are ignored and every call returns a new instance; the instance holds no
     * state of its own, since all fields and helpers are static.
     */
    public static final StateFactory create(java.util.Properties props) {
        return new StateFactory();
    }

    /**
     * One reusable argument per thread: init and wasCreated are set and then read around the pool
     * call, so sharing a single argument between threads would let one caller see another's flags,
     * and a per-thread object also avoids allocating one per call.
     */
    private static final ThreadLocal<Repository.RepositoryPoolFactoryItemCreateArgument> _repositoryPoolGetArgument = new ThreadLocal<Repository.RepositoryPoolFactoryItemCreateArgument>() {
        protected final Repository.RepositoryPoolFactoryItemCreateArgument initialValue() {
            return new Repository.RepositoryPoolFactoryItemCreateArgument();
        }
    };
    /**
     * The pool hands back either a fresh Repository built from the argument or a recycled one;
     * wasCreated tells which, and only a recycled instance needs undispose to take on the id.
     */
    public static final Repository createRepository(com.eaio.uuid.UUID id) {
        final Repository.RepositoryPoolFactoryItemCreateArgument arg = _repositoryPoolGetArgument.get();
        final Repository val = Repository._entityPool.get(arg.init(id));
        // instance recycled from the pool: reinitialize it with the given id
        if (!arg.wasCreated)
        	val.undispose(id);
        return val; 
    }
    /**
     * Passes a null id and then calls ensureOId on the result, whereas the queue and map factories
     * create a new UUID up front.
     */
    public static final Repository createRepository() {
        final Repository val = createRepository(null);
        val.ensureOId();
        return val;
    }
    /**
     * Starts from the no-arg factory so ensureOId has run before deserializeFromJson fills the
     * fields; the result is whatever deserializeFromJson returns.
     */
    public static final Repository createRepositoryFromJson(String json) {
        return createRepository().deserializeFromJson(json);
    }
    public static final Repository createRepositoryFromRawJson(String json) {
        return createRepository().deserializeFromRawJson(json);
    }

    /**
     * Per-thread pool argument for EODStatus, kept separate for the same reason as the Repository
     * one.
     */
    private static final ThreadLocal<EODStatus.EODStatusPoolFactoryItemCreateArgument> _eODStatusPoolGetArgument = new ThreadLocal<EODStatus.EODStatusPoolFactoryItemCreateArgument>() {
        protected final EODStatus.EODStatusPoolFactoryItemCreateArgument initialValue() {
            return new EODStatus.EODStatusPoolFactoryItemCreateArgument();
        }
    };
    /**
     * Same pooled path as createRepository: take from EODStatus's pool, and call undispose with
     * the id only when the instance was recycled.
     */
    public static final EODStatus createEODStatus(com.eaio.uuid.UUID id) {
        final EODStatus.EODStatusPoolFactoryItemCreateArgument arg = _eODStatusPoolGetArgument.get();
        final EODStatus val = EODStatus._entityPool.get(arg.init(id));
        // instance recycled from the pool: reinitialize it with the given id
        if (!arg.wasCreated)
        	val.undispose(id);
        return val; 
    }
    public static final EODStatus createEODStatus() {
        final EODStatus val = createEODStatus(null);
        val.ensureOId();
        return val;
    }
    public static final EODStatus createEODStatusFromJson(String json) {
        return createEODStatus().deserializeFromJson(json);
    }
    public static final EODStatus createEODStatusFromRawJson(String json) {
        return createEODStatus().deserializeFromRawJson(json);
    }

    /**
     * Queues are not pooled: each call constructs a new HwaiAlertQueue with the given id.
     */
    public static final HwaiAlertQueue createHwaiAlertQueue(com.eaio.uuid.UUID id) {
        return new HwaiAlertQueue(id);
    }
    /**
     * A new UUID is generated here, so two no-arg calls give queues with different ids.
     */
    public static final HwaiAlertQueue createHwaiAlertQueue() {
        return createHwaiAlertQueue(new com.eaio.uuid.UUID());
    }

    /**
     * Like the queue, maps are constructed directly with the given id, not drawn from a pool.
     */
    public static final HwaiAlertMap createHwaiAlertMap(com.eaio.uuid.UUID id) {
        return new HwaiAlertMap(id);
    }
    public static final HwaiAlertMap createHwaiAlertMap() {
        return createHwaiAlertMap(new com.eaio.uuid.UUID());
    }

    private static final ThreadLocal<HwaiAlertsForDate.HwaiAlertsForDatePoolFactoryItemCreateArgument> _hwaiAlertsForDatePoolGetArgument = new ThreadLocal<HwaiAlertsForDate.HwaiAlertsForDatePoolFactoryItemCreateArgument>() {
        protected final HwaiAlertsForDate.HwaiAlertsForDatePoolFactoryItemCreateArgument initialValue() {
            return new HwaiAlertsForDate.HwaiAlertsForDatePoolFactoryItemCreateArgument();
        }
    };
    /**
     * Pooled like Repository: a recycled HwaiAlertsForDate gets the id through undispose, while a
     * new one receives it through the init argument.
     */
    public static final HwaiAlertsForDate createHwaiAlertsForDate(com.eaio.uuid.UUID id) {
        final HwaiAlertsForDate.HwaiAlertsForDatePoolFactoryItemCreateArgument arg = _hwaiAlertsForDatePoolGetArgument.get();
        final HwaiAlertsForDate val = HwaiAlertsForDate._entityPool.get(arg.init(id));
        // instance recycled from the pool: reinitialize it with the given id
        if (!arg.wasCreated)
        	val.undispose(id);
        return val; 
    }
    public static final HwaiAlertsForDate createHwaiAlertsForDate() {
        final HwaiAlertsForDate val = createHwaiAlertsForDate(null);
        val.ensureOId();
        return val;
    }
    public static final HwaiAlertsForDate createHwaiAlertsForDateFromJson(String json) {
        return createHwaiAlertsForDate().deserializeFromJson(json);
    }
    public static final HwaiAlertsForDate createHwaiAlertsForDateFromRawJson(String json) {
        return createHwaiAlertsForDate().deserializeFromRawJson(json);
    }

    private static final ThreadLocal<HwaiAlert.HwaiAlertPoolFactoryItemCreateArgument> _hwaiAlertPoolGetArgument = new ThreadLocal<HwaiAlert.HwaiAlertPoolFactoryItemCreateArgument>() {
        protected final HwaiAlert.HwaiAlertPoolFactoryItemCreateArgument initialValue() {
            return new HwaiAlert.HwaiAlertPoolFactoryItemCreateArgument();
        }
    };
    /**
     * Pooled like the others; when a null id comes from the no-arg overload, ensureOId is called
     * afterwards on the returned alert.
     */
    public static final HwaiAlert createHwaiAlert(com.eaio.uuid.UUID id) {
        final HwaiAlert.HwaiAlertPoolFactoryItemCreateArgument arg = _hwaiAlertPoolGetArgument.get();
        final HwaiAlert val = HwaiAlert._entityPool.get(arg.init(id));
        // instance recycled from the pool: reinitialize it with the given id
        if (!arg.wasCreated)
        	val.undispose(id);
        return val; 
    }
    public static final HwaiAlert createHwaiAlert() {
        final HwaiAlert val = createHwaiAlert(null);
        val.ensureOId();
        return val;
    }
    public static final HwaiAlert createHwaiAlertFromJson(String json) {
        return createHwaiAlert().deserializeFromJson(json);
    }
    public static final HwaiAlert createHwaiAlertFromRawJson(String json) {
        return createHwaiAlert().deserializeFromRawJson(json);
    }

    public final short getOfid() {
        return OFID;
    }
     
    /**
     * Only the Quark encoding is handled. The type id picks a factory method, and the new or
     * recycled object is filled from the packet. For example, type 4 (ID_EODStatus) takes an
     * EODStatus from its pool and calls deserialize on it, while type 5 matches no case and throws
     * "unknown object type: 5".
     */
    public final com.neeve.ods.IStoreObject create(short type, com.eaio.uuid.UUID id, com.neeve.ods.IStoreObject.EncodingType encodingType, com.neeve.pkt.PktPacket packet) {
        try {
            switch (encodingType) {
                case Quark: {
                    switch (type) {
                        case ID_Repository: {
                            return createRepository(id).deserialize(packet);
                        }
                        case ID_EODStatus: {
                            return createEODStatus(id).deserialize(packet);
                        }
                        case ID_HwaiAlertQueue: {
                            return createHwaiAlertQueue(id).deserialize(packet);
                        }
                        case ID_HwaiAlertMap: {
                            return createHwaiAlertMap(id).deserialize(packet);
                        }
                        case ID_HwaiAlertsForDate: {
                            return createHwaiAlertsForDate(id).deserialize(packet);
                        }
                        case ID_HwaiAlert: {
                            return createHwaiAlert(id).deserialize(packet);
                        }
                        default: throw new RuntimeException("unknown object type: " + type); 
                    }
                }
                default: throw new RuntimeException("unknown encoding type: " + encodingType); 
            }
        }  catch (Exception e) {
            // Runtime exceptions, including the unknown-type ones above, pass through unchanged;
            // checked exceptions raised during deserialization are wrapped so that the method
            // declares none.
            if (e instanceof RuntimeException)
                throw (RuntimeException)e; 
            throw new RuntimeException(e); 
        }
    }
    public final short getVfid() {
        return VFID;
    }
    /**
     * The switch has no cases, so every type reaches the default branch and throws.
     */
    public final com.neeve.sma.MessageView create(short type) {
        try {
            switch (type) {
                default: throw new RuntimeException("unknown messsage type: " + type); 
            }
        }  catch (Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e; 
            throw new RuntimeException(e); 
        }
    }

    /**
     * Only encoding type 6 is examined, and only packets, byte arrays and ByteBuffers are accepted
     * as forms; each branch has just a default case, so any type throws, and any other form throws
     * naming its class.
     */
    public final com.neeve.sma.MessageView wrap(short type, int encodingType, Object message) {
        try {
            switch (encodingType) {
                case 6: {
                    if (message instanceof com.neeve.io.IONativePacket) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type); 
                        }
                    } else if (message instanceof com.neeve.io.IOBufferPacket) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type); 
                        }
                    } else if (message instanceof com.neeve.pkt.PktPacket) {
                        switch (type) {
                            default: throw new RuntimeException("unknown message type: " + type); 
                        }
                    } else if (message instanceof byte[]) {
                        switch (type) {
                            default: throw new RuntimeException("unknown object type: " + type); 
                        }
                    } else if (message instanceof java.nio.ByteBuffer) {
                        switch (type) {
                            default: throw new RuntimeException("unknown object type: " + type); 
                        }
                    } else throw new RuntimeException("unsupported serialized form '" + message.getClass().getName() + "' for XBUF encoded message");
                }
                default: throw new RuntimeException("unknown encoding type: " + encodingType); 
            }
        }  catch (Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException)e; 
            throw new RuntimeException(e); 
        }
    }
}
