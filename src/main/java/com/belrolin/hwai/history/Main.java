/*
 * Keeps price alerts in a replicated repository, grouped into one queue per New York calendar day,
 * and answers requests to add, fetch and republish them and to run or query an end-of-day step.
 * The engine builds the empty Repository through the state factory, injects the engine and sender,
 * and then passes the Repository to each event handler. Alerts flow from an add request through
 * the day-start conversion into that day's queue, and later get or publish requests read them back
 * by the same day key. The operator commands run on their own thread; they build a request, inject
 * it into the engine and block for the reply. The date helpers share one calendar, so every stored
 * day key and every date typed into a command resolve to the same New York midnight value.
 */
package com.belrolin.hwai.history;

import com.belrolin.hwai.history.state.EODStatus;
import com.belrolin.hwai.history.state.HwaiAlert;
import com.belrolin.hwai.history.state.HwaiAlertQueue;
import com.belrolin.hwai.history.state.HwaiAlertsForDate;
import com.belrolin.hwai.history.state.Repository;
import com.belrolin.roe.AddHwaiAlertsRequestMessage;
import com.belrolin.roe.AddHwaiAlertsResponseMessage;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.ClearStoreRequestMessage;
import com.belrolin.roe.EODState;
import com.belrolin.roe.GetHwaiAlertsRequestMessage;
import com.belrolin.roe.GetHwaiAlertsResponseMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.GetLastRunEODStateResponseMessage;
import com.belrolin.roe.HwaiAlertFields;
import com.belrolin.roe.HwaiAlertMessage;
import com.belrolin.roe.IHwaiAlertFields;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PingResponseMessage;
import com.belrolin.roe.PublishHwaiAlertsRequestMessage;
import com.belrolin.roe.PublishHwaiAlertsResponseMessage;
import com.belrolin.roe.RunEODRequestMessage;
import com.belrolin.roe.RunEODResponseMessage;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neeve.aep.AepEngine;
import com.neeve.aep.AepMessageSender;
import com.neeve.aep.IAepApplicationStateFactory;
import com.neeve.aep.annotations.EventHandler;
import com.neeve.cli.annotations.Argument;
import com.neeve.cli.annotations.Command;
import com.neeve.lang.XIterator;
import com.neeve.lang.XString;
import com.neeve.server.app.annotations.AppHAPolicy;
import com.neeve.server.app.annotations.AppInjectionPoint;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import com.neeve.sma.MessageView;
import com.neeve.trace.Tracer;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.TimeZone;

@AppHAPolicy(AepEngine.HAPolicy.StateReplication)
public class Main {
    private final Tracer _tracer = Tracer.get("belrolin.hwai.history");
    /**
     * A shared, mutable calendar used by every date helper. Each helper overwrites its fields, so
     * the helpers are synchronized: commands call them on their own thread.
     */
    private final GregorianCalendar _calendar = new GregorianCalendar(TimeZone.getTimeZone("America/New_York"));
    /**
     * This runs after _calendar is assigned, because field initializers run in declaration order;
     * declared above it, the calendar would still be null.
     */
    private final long _startOfTodayTimestamp = getStartOfTodayTimestamp();
    /**
     * Parses a JSON string into a tree and writes it back indented; used only to format command
     * output.
     */
    private final ObjectMapper _prettyJsonFormatter;
    private AepEngine _engine;
    private AepMessageSender _messageSender;

    public Main() throws Exception {
        // The field initializers, including _startOfTodayTimestamp, have already run at this
        // point, so clearing the calendar here does not change that stored value.
        _calendar.clear();
        _prettyJsonFormatter = new ObjectMapper();
    }

    /**
     * Output keeps the content and changes only the layout; text that is not valid JSON makes
     * readTree throw, and the exception reaches the command caller.
     */
    private final String toPrettyJson(String json) throws Exception {
        return _prettyJsonFormatter.readTree(json).toPrettyString();
    }

    /**
     * Returns the epoch millis of 00:00:00.000 New York time on the current day. The handlers use
     * it to detect that a stored end-of-day timestamp belongs to an earlier day.
     */
    private final synchronized long getStartOfTodayTimestamp() {
        _calendar.setTimeInMillis(System.currentTimeMillis());
        _calendar.set(_calendar.get(Calendar.YEAR),
                      _calendar.get(Calendar.MONTH),
                      _calendar.get(Calendar.DAY_OF_MONTH),
                      0,
                      0,
                      0);
        // The six-argument set leaves milliseconds untouched, so without this line the result
        // would keep the current time's millisecond part and would not equal the stored day keys.
        _calendar.set(Calendar.MILLISECOND, 0);
        return _calendar.getTimeInMillis();
    }

    /**
     * Maps any instant to the start of its New York day. For example, instants at 09:15 and
     * 23:59:59.999 on the same New York day both map to that day's 00:00:00.000, and 00:00 of the
     * next day maps to the next key. Alerts from one day therefore share a bucket.
     */
    private final synchronized long getStartOfDayContainingMillisTimestamp(long ts) {
         _calendar.clear();
         _calendar.setTimeInMillis(ts);
         _calendar.set(_calendar.get(Calendar.YEAR),
                       _calendar.get(Calendar.MONTH),
                       _calendar.get(Calendar.DAY_OF_MONTH),
                       0,
                       0,
                       0);
         _calendar.set(Calendar.MILLISECOND, 0);
         return _calendar.getTimeInMillis();
    }


    /**
     * Turns a command's "YYYY-MM-DD" text into the same New York midnight millis that the stored
     * day keys use, so the handlers can look the bucket up directly. Text without exactly two
     * dashes is rejected; a part that is not a number throws NumberFormatException.
     */
    private final synchronized long toTimestampFromYYYYMMdd(String s) {
        String[] split = s.split("-");
        if (split.length != 3) {
            throw new IllegalArgumentException("date need to be in YYYY-MM-DD format");
        }
        // Clearing the calendar zeroes milliseconds and all other fields, so only the values set
        // below count.
        _calendar.clear();
        // Calendar months are zero-based, so the month part 3 becomes index 2. The calendar is
        // lenient by default, so an out-of-range month or day rolls over into a neighbouring date
        // instead of failing.
        _calendar.set(Integer.parseInt(split[0]),
                      Integer.parseInt(split[1])-1,
                      Integer.parseInt(split[2]),
                      0, // hour
                      0, // min
                      0);  // sec
        return _calendar.getTimeInMillis();
    }

    /**
     * Stores one incoming alert in its day's queue and returns whether it was accepted. The day
     * bucket is keyed only by date, so ordering is checked across all asset classes and symbols of
     * that day.
     */
    private final boolean processHwaiAlert(IHwaiAlertFields alertFields, Repository repository) {
        final AssetClass assetClass = alertFields.getAssetClass();
        final XString symbolStr = alertFields.getSymbolUnsafe();
        final long timestamp = alertFields.getTimestamp();
        final double price = alertFields.getPrice();
        final long date = getStartOfDayContainingMillisTimestamp(timestamp);
        final HwaiAlertsForDate hwaiAlertsForDate = getHwaiAlertsForDate(repository, date);
        final HwaiAlertQueue hwaiAlertQueue = hwaiAlertsForDate.getAlerts();
        // An alert is accepted if the queue is empty or the newest stored alert is not later than
        // it; equal timestamps are allowed. If the last stored alert is at 10:00:05 and the new
        // one is at 10:00:03, the new one is rejected.
        if (hwaiAlertQueue.size() == 0 ||
            hwaiAlertQueue.reusableReverseIterator().next().getTimestamp() <= timestamp) {
            // now finally, save the new alert
            final HwaiAlert hwaiAlert = HwaiAlert.create();
            final HwaiAlert.Serializer serializer = hwaiAlert.serializer();
            serializer.assetClass(assetClass)
                      .symbol(symbolStr)
                      .timestamp(timestamp)
                      .price(price)
                      .done();
            // Appending only after the check keeps every day's queue in non-decreasing timestamp
            // order, which the get and publish handlers return as is.
            hwaiAlertQueue.offer(hwaiAlert);
            return true;
        } else {
            _tracer.log("Out of order HWAI alert [symbol=" + symbolStr +
                        ", alertTimestamp=" + timestamp +
                        ", lastTimestamp=" + hwaiAlertQueue.reusableReverseIterator().next().getTimestamp() + "]. Ignored alert.",
                        Tracer.Level.WARNING);
            // The caller reports a false result back to the sender as a failed alert.
            return false;
        }
    }

    /**
     * Looks up a day bucket by its midnight key. When asked, it creates a missing bucket,
     * registers it in the repository map and stamps it with the same date. clearStore relies on
     * that stamp to find the bucket's map entry again.
     */
    private final HwaiAlertsForDate getHwaiAlertsForDate(Repository repository, long date, boolean buildIfNecessary) {
        HwaiAlertsForDate hwaiAlertsForDate = repository.getHwaiAlerts().get(date);
        if (hwaiAlertsForDate == null && buildIfNecessary) {
            repository.getHwaiAlerts().put(date, hwaiAlertsForDate = HwaiAlertsForDate.create());
            hwaiAlertsForDate.setDate(date);
        }
        return hwaiAlertsForDate;
    }
    
    /**
     * The add path always builds the bucket, so processHwaiAlert never receives null.
     */
    private final HwaiAlertsForDate getHwaiAlertsForDate(Repository repository, long date) {
        return getHwaiAlertsForDate(repository, date, true);
    }

    /**
     * Lazily creates the end-of-day status as NotRun the first time it is needed, so callers can
     * always read a state.
     */
    private final EODStatus getLastRunEODStatus(Repository repository) {
        EODStatus eodStatus = repository.getLastRunEODStatus();
        if (eodStatus == null) {
            eodStatus = EODStatus.create();
            eodStatus.setState(EODState.NotRun);
            repository.setLastRunEODStatus(eodStatus);
        }
        return eodStatus;
    }

    /**
     * Resets a status that was recorded on an earlier day. For example, if EOD completed yesterday
     * at 17:00, that timestamp is below today's midnight, so the status goes back to NotRun and a
     * new run can complete today. A zero timestamp means nothing was recorded, and no reset
     * happens.
     */
    private final void checkAndResetLastRunEODStatus(Repository repository) {
        EODStatus lastRunEODStatus = getLastRunEODStatus(repository);
        if (lastRunEODStatus.getTimestamp() > 0 &&
            getStartOfTodayTimestamp() > lastRunEODStatus.getTimestamp()) {
            // we have rolled over to the next day... we must be starting
            // from NotRun in prep for for the next day.
            lastRunEODStatus.setTimestamp(0);
            lastRunEODStatus.setState(EODState.NotRun);
            lastRunEODStatus.clearStatus();
            // The reset values are copied into a new status object, and that object is installed
            // in the repository in place of the mutated one.
            EODStatus updatedStatus = EODStatus.create();
            lastRunEODStatus.copyInto(updatedStatus);
            repository.setLastRunEODStatus(updatedStatus);
        }
    }


    /**
     * Drains and disposes every stored alert and bucket, leaving the alert map empty.
     */
    private final void clearStore(Repository repository) {
        int cntr = 0;
        // Each pass takes a fresh iterator from the map rather than reusing one, because the body
        // removes entries from the map. The loop ends when the map is empty.
        for(Iterator<HwaiAlertsForDate> it;(it = repository.getHwaiAlerts()
                                                          .values()
                                                          .iterator()).hasNext();) {
            final HwaiAlertsForDate hwaiAlertsForDate = it.next();
            HwaiAlert hwaiAlert;
            while ((hwaiAlert = hwaiAlertsForDate.getAlerts().poll()) != null) {
                hwaiAlert.dispose();
            }
            // Each bucket's date is its map key (getHwaiAlertsForDate sets both).
            repository.getHwaiAlerts().remove(hwaiAlertsForDate.getDate());
            hwaiAlertsForDate.dispose();
            ++cntr;
        }
        _tracer.log("Cleared store (alertsDates=" + cntr + ").", Tracer.Level.INFO);
    }

    /**
     * The engine calls this to obtain the empty Repository that all handlers share and that is
     * replicated under the state-replication policy.
     */
    @AppStateFactoryAccessor
    public IAepApplicationStateFactory getStateFactory() {
        return new IAepApplicationStateFactory() {
            public final Repository createState(MessageView ev) {
                return Repository.create();
            }
        };
    }

    /**
     * The engine supplies itself here; the commands need it to inject requests.
     */
    @AppInjectionPoint
    public void setEngine(AepEngine engine) {
        _engine = engine;
    }

    /**
     * Every handler replies and publishes through this sender, so it must be injected before any
     * message arrives.
     */
    @AppInjectionPoint
    public void setMessageSender(AepMessageSender messageSender) {
        _messageSender = messageSender;
    }

    /**
     * Replies with an empty response; it only confirms that the service is handling messages.
     */
    @EventHandler
    public final void onPingRequest(PingRequestMessage pingRequest, Repository repository) {
        _messageSender.sendReply(pingRequest, PingResponseMessage.create());
    }

    /**
     * Processes the alerts in request order, so later alerts in one request are checked against
     * earlier accepted ones and a request must be sorted by time within each day. A reply is
     * always sent, and an empty failed list means every alert was stored.
     */
    @EventHandler
    public final void onAddHwaiAlertsRequest(AddHwaiAlertsRequestMessage addHwaiAlertsRequest, Repository repository) {
        if (_tracer.verbose) _tracer.log("<-- [AddHwaiAlertsRequestMessage] " + addHwaiAlertsRequest.toJsonString(), Tracer.Level.VERBOSE);
        final AddHwaiAlertsResponseMessage addHwaiAlertsResponse = AddHwaiAlertsResponseMessage.create();
        final AddHwaiAlertsResponseMessage.Serializer serializer = addHwaiAlertsResponse.serializer();
        for(XIterator<HwaiAlertFields> it = addHwaiAlertsRequest.getAlertsIterator();it.hasNext();) {
            HwaiAlertFields hwaiAlertFields = it.next();
            if (!processHwaiAlert(hwaiAlertFields, repository)) {
                // Copies the rejected alert's fields into the response's failed list.
                serializer.failed(hwaiAlertFields.deserializer());
            }
        }
        serializer.done();
        _messageSender.sendReply(addHwaiAlertsRequest, addHwaiAlertsResponse);
    }

    /**
     * Returns the stored alerts for one day key in queue order without removing them. Any error is
     * written into the response status instead of being thrown, so the requester always gets a
     * reply.
     */
    @EventHandler
    public final void onGetHwaiAlertsRequest(GetHwaiAlertsRequestMessage getHwaiAlertsRequest, Repository repository) {
        if (_tracer.verbose) _tracer.log("<-- [GetHwaiAlertsRequestMessage] " + getHwaiAlertsRequest.toJsonString(), Tracer.Level.VERBOSE);
        final AssetClass assetClass = getHwaiAlertsRequest.getAssetClass();
        final long date = getHwaiAlertsRequest.getDateAsTimestamp();
        final GetHwaiAlertsResponseMessage getHwaiAlertsResponse = GetHwaiAlertsResponseMessage.create();
        final GetHwaiAlertsResponseMessage.Serializer serializer = getHwaiAlertsResponse.serializer();
        try {
            // A zero or negative date is reported in the status. A positive value that is not
            // exactly a stored midnight key finds no bucket and is reported as empty.
            if (date <= 0) {
                throw new IllegalArgumentException("'date' is required");
            }
            serializer.date(date);
            HwaiAlertsForDate hwaiAlertsForDate = repository.getHwaiAlerts().get(date);
            if (hwaiAlertsForDate == null || hwaiAlertsForDate.getAlerts().size() <= 0) {
                serializer.empty(true);
            } else {
                serializer.empty(false);
                HwaiAlert hwaiAlert;
                for(XIterator it = hwaiAlertsForDate.getAlerts().iterator(); it.hasNext();) {
                    hwaiAlert = (HwaiAlert) it.next();
                    // Each alert's serialized bytes are appended to the response directly, without
                    // rebuilding the alert.
                    serializer.alerts(hwaiAlert.getSerializedBuffer(),
                                      0,
                                      hwaiAlert.getSerializedBufferLength());
                }
            }
        } catch (Throwable t) {
            serializer.status(t.getMessage() != null ? t.getMessage() : t.toString());
        }
        serializer.done();
        _messageSender.sendReply(getHwaiAlertsRequest, getHwaiAlertsResponse);
    }

    /**
     * Re-sends each stored alert for the day as a new message flagged as replayed, in queue order,
     * and leaves the queue unchanged. A date with no bucket simply yields a count of zero.
     */
    @EventHandler
    public final void onPublishHwaiAlertsRequest(PublishHwaiAlertsRequestMessage publishHwaiAlertsRequest, Repository repository) {
        if (_tracer.verbose) _tracer.log("<-- [PublishHwaiAlertsRequestMessage] " + publishHwaiAlertsRequest.toJsonString(), Tracer.Level.VERBOSE);
        final AssetClass assetClass = publishHwaiAlertsRequest.getAssetClass();
        final long date = publishHwaiAlertsRequest.getDateAsTimestamp();
        final PublishHwaiAlertsResponseMessage publishHwaiAlertsResponse = PublishHwaiAlertsResponseMessage.create();
        final PublishHwaiAlertsResponseMessage.Serializer serializer = publishHwaiAlertsResponse.serializer();
        serializer.date(date);
        int count = 0;
        HwaiAlertsForDate hwaiAlertsForDate = repository.getHwaiAlerts().get(date);
        if (hwaiAlertsForDate != null && hwaiAlertsForDate.getAlerts().size() > 0) {
            HwaiAlert hwaiAlert;
            for(XIterator it = hwaiAlertsForDate.getAlerts().iterator(); it.hasNext();) {
                hwaiAlert = (HwaiAlert) it.next();
                final HwaiAlertMessage hwaiAlertMessage = HwaiAlertMessage.create();
                // The message is rebuilt from the stored alert's serialized bytes, so it carries
                // the same fields as the alert.
                hwaiAlertMessage.deserializeFrom(hwaiAlert.getSerializedBuffer(),
                                                 0,
                                                 hwaiAlert.getSerializedBufferLength());
                hwaiAlertMessage.setIsReplayed(true);
                if (_tracer.verbose) _tracer.log("--> [HwaiAlertMessage] " + hwaiAlertMessage.toJsonString(), Tracer.Level.VERBOSE);
                _messageSender.sendMessage(hwaiAlertMessage);
                ++count;
            }
        }
        serializer.count(count).done();
        _messageSender.sendReply(publishHwaiAlertsRequest, publishHwaiAlertsResponse);
    }

    /**
     * Empties the alert store and, if an end-of-day status exists, resets it to NotRun in a new
     * status object. If no status exists, getLastRunEODStatus will create a NotRun one when it is
     * next needed.
     */
    @EventHandler
    public final void onClearStoreRequest(ClearStoreRequestMessage clearStoreRequest, Repository repository) {
        _tracer.log("<-- [ClearStoreRequestMessage] clearing store", Tracer.Level.INFO);
        clearStore(repository);
        EODStatus eodStatus = repository.getLastRunEODStatus();
        if (eodStatus != null) {
            eodStatus.setTimestamp(0);
            eodStatus.setState(EODState.NotRun);
            eodStatus.clearStatus();
            final EODStatus updatedEODStatus = EODStatus.create();
            eodStatus.copyInto(updatedEODStatus);
            repository.setLastRunEODStatus(updatedEODStatus);
        }
    }

    /**
     * Marks end-of-day as Complete once per New York day. The stale-day reset runs first, so a
     * Complete left over from an earlier day does not block today's run.
     */
    @EventHandler
    public final void onRunEODRequest(RunEODRequestMessage runEODRequest, Repository repository) {
        _tracer.log("<-- [RunEODRequestMessage] " + runEODRequest.toJsonString(), Tracer.Level.INFO);
        checkAndResetLastRunEODStatus(repository);
        final RunEODResponseMessage runEODResponse = RunEODResponseMessage.create();
        final RunEODResponseMessage.Serializer serializer = runEODResponse.serializer();
        long now = System.currentTimeMillis();
        EODStatus eodStatus = repository.getLastRunEODStatus();
        // Only NotRun moves to Complete, stamped with the current time. Any other state is
        // returned unchanged, so repeating the request on the same day has no further effect.
        if (eodStatus.getState() == EODState.NotRun) {
            final EODStatus updatedEODStatus = EODStatus.create();
            eodStatus.copyInto(updatedEODStatus);
            updatedEODStatus.setTimestamp(now);
            updatedEODStatus.setState(EODState.Complete);
            repository.setLastRunEODStatus(eodStatus = updatedEODStatus);
        }
        serializer.state(eodStatus.getState());
        serializer.done();
        _messageSender.sendReply(runEODRequest, runEODResponse);
    }

    /**
     * Runs the same stale-day reset before reading, so a state left over from an earlier day is
     * reported as NotRun.
     */
    @EventHandler
    public final void onGetLastRunEODStateRequest(GetLastRunEODStateRequestMessage getLastRunEODStateRequest, Repository repository) {
        _tracer.log("<-- [GetLastRunEODStateRequestMessage] " + getLastRunEODStateRequest.toJsonString(), Tracer.Level.INFO);
        checkAndResetLastRunEODStatus(repository);
        final GetLastRunEODStateResponseMessage getLastRunEODStateResponse = GetLastRunEODStateResponseMessage.create();
        final GetLastRunEODStateResponseMessage.Serializer serializer = getLastRunEODStateResponse.serializer();
        serializer.state(repository.getLastRunEODStatus().getState());
        serializer.done();
        _messageSender.sendReply(getLastRunEODStateRequest, getLastRunEODStateResponse);
    }

    /**
     * Operator command. It converts the typed date to a day key, injects a get request and waits
     * up to 5000 ms. A null reply means the wait ran out.
     */
    @Command(name="get_hwai_alerts",
             displayName = "Get HWAI Alerts",
             description = "Fetches all HWAI alerts for an asset class for a particular day")
    public final String getHwaiAlerts(@Argument(name="Asset Class",
                                                position=1,
                                                required=true,
                                                defaultValue="Stocks",
                                                description="The alert asset class")
                                      AssetClass assetClass,
                                      @Argument(name="Date",
                                                position=2,
                                                required=true,
                                                description="The date (YYYY-MM-DD) for which to get the alerts")
                                      String date) throws Exception {        
        final GetHwaiAlertsRequestMessage getHwaiAlertsRequest = GetHwaiAlertsRequestMessage.create();
        final GetHwaiAlertsRequestMessage.Serializer serializer = getHwaiAlertsRequest.serializer();
        serializer.assetClass(assetClass)
                  .date(toTimestampFromYYYYMMdd(date))
                  .done();
        GetHwaiAlertsResponseMessage response = (GetHwaiAlertsResponseMessage) _engine.injectRequestAndWaitForReply(getHwaiAlertsRequest,
                                                                                                                    5000);
        if (response != null) {
            try {
                // The response is formatted before the finally block disposes it, so nothing reads
                // the message after disposal.
                return toPrettyJson(response.serializeToJson());
            } finally {
                response.dispose();
            }
        }
        throw new RuntimeException("timed out");
    }

    /**
     * Operator command that triggers a replay of a day's alerts and waits up to 5000 ms. It
     * returns the status text if one is set, and otherwise the published count.
     */
    @Command(name="publish_hwai_alerts",
             displayName = "Publish HWAI Alerts",
             description = "Instructs the service to publish all HWAI alerts for an asset class for a particular day")
    public final String publishHwaiAlerts(@Argument(name="Asset Class",
                                                    position=1,
                                                    required=true,
                                                    defaultValue="Stocks",
                                                    description="The alert asset class")
                                          AssetClass assetClass,
                                          @Argument(name="Date",
                                                    position=2,
                                                    required=true,
                                                    description="The date (YYYY-MM-DD) for which to publish the alerts")
                                          String date) throws Exception {        
        final PublishHwaiAlertsRequestMessage publishHwaiAlertsRequest = PublishHwaiAlertsRequestMessage.create();
        final PublishHwaiAlertsRequestMessage.Serializer serializer = publishHwaiAlertsRequest.serializer();
        serializer.assetClass(assetClass)
                  .date(toTimestampFromYYYYMMdd(date))
                  .done();

        PublishHwaiAlertsResponseMessage response = (PublishHwaiAlertsResponseMessage) _engine.injectRequestAndWaitForReply(publishHwaiAlertsRequest, 5000);
        if (response != null) {
            try {
                return response.hasStatus() ?
                    response.getStatus() :
                    "SUCCESS [Published " + response.getCount() + "] alerts]";
            } finally {
                response.dispose();
            }
        }
        throw new RuntimeException("timed out");
    }

    /**
     * Operator command that waits up to one minute (1*60*1000 ms) for the end-of-day reply. Status
     * text, when present, takes precedence over the state.
     */
    @Command(name="run_eod",
             displayName = "Run EOD",
             description = "Instructs the service to perform EOD processing")
    public final String runEOD() throws Exception {
        final RunEODRequestMessage runEODRequestMessage = RunEODRequestMessage.create();
        final RunEODRequestMessage.Serializer serializer = runEODRequestMessage.serializer();
        RunEODResponseMessage response = (RunEODResponseMessage) _engine.injectRequestAndWaitForReply(runEODRequestMessage,
                                                                                                      1*60*1000);
        if (response == null) {
            throw new RuntimeException("timed out");
        }
        try {
            XString stateStatus = response.getStatusUnsafe();
            if (stateStatus != null && !stateStatus.isNull()) {
                return stateStatus.toString();
            } else {
                EODState state = response.getState();
                switch (state) {
                // The handler turns NotRun into Complete before replying, so a NotRun reply is
                // reported as an internal error.
                case NotRun:
                    return "Internal Error [invalid EOD state '" + state + "']";
                case Running:
                case Complete:
                    return state.toString();
                default:
                    throw new IllegalStateException("unknown EOD state '" + state + "'");
                }
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Operator command that waits up to 1000 ms for the current end-of-day state. It returns true
     * only for Running; Complete and NotRun both give false.
     */
    @Command(name="is_eod_running",
             displayName = "Check if EOD is running",
             description = "Fetches whether EOD is currently running on the service or not")
    public final boolean isEODRunning() {
        GetLastRunEODStateResponseMessage response = (GetLastRunEODStateResponseMessage) _engine.injectRequestAndWaitForReply(GetLastRunEODStateRequestMessage.create(),
                                                                                                                               1*1000);
        if (response == null) {
            throw new RuntimeException("timed out");
        }
        switch (response.getState()) {
        case Running:
            return true;
        case Complete:
        case NotRun:
            return false;
        default:
            throw new IllegalStateException("unknown EOD state '" + response.getState() + "'");
        }
    }
}
