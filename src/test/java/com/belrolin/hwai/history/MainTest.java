/*
 * Exercises Main end to end over the bus. Each test hosts a fresh Main in a Server, talks to it
 * through a Client, and checks replies either as parsed JSON or through typed getters. Helpers
 * build Stocks alert requests at given epoch-millisecond times and read alerts back by New York
 * day. Operator commands are driven through Server.execute, which works on the same app state as
 * the bus handlers. A nested Main subclass supplies a preset state to check how an earlier
 * end-of-day status is read.
 */
package com.belrolin.hwai.history;

import com.belrolin.hwai.history.state.EODStatus;
import com.belrolin.hwai.history.state.Repository;
import com.belrolin.roe.AddHwaiAlertsRequestMessage;
import com.belrolin.roe.AddHwaiAlertsResponseMessage;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.ClearStoreRequestMessage;
import com.belrolin.roe.EODState;
import com.belrolin.roe.GetHwaiAlertsRequestMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.HwaiAlertFields;
import com.belrolin.roe.MessageFactory;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PingResponseMessage;
import com.belrolin.roe.PublishHwaiAlertsRequestMessage;
import com.belrolin.roe.PublishHwaiAlertsResponseMessage;
import com.belrolin.roe.RunEODRequestMessage;
import com.belrolin.roe.RunEODResponseMessage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neeve.aep.IAepApplicationStateFactory;
import com.neeve.server.Server;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs Main as the server stand-in hosts it, each test with its own service on a free loopback
 * port, reached through a Client.
 */
public class MainTest {
    private static final ZoneId NEW_YORK = ZoneId.of("America/New_York");
    /**
     * The chosen day has no clock change in New York, so adding 24 hours to its midnight gives the
     * next New York midnight.
     */
    private static final long DAY = LocalDate.of(2026, 12, 17).atStartOfDay(NEW_YORK).toInstant().toEpochMilli();
    private static final long NEXT_DAY = DAY + 24 * 3600000L;
    private static final long NOON = DAY + 12 * 3600000L;

    /**
     * JUnit makes a new test-class instance per test method by default, so these hold only the
     * current test's server and client.
     */
    private Server _server;
    private Client _client;

    private Client start(Main app) throws Exception {
        // The order matters: port 0 makes listen take a free port, and the real port is then
        // written back so the Client constructor, which reads nv.bus.port, connects to it. System
        // properties are process-wide, so each test overwrites the value left by the one before.
        System.setProperty("nv.bus.port", "0");
        _server = new Server(app, new MessageFactory());
        System.setProperty("nv.bus.port", String.valueOf(_server.listen()));
        return _client = new Client("test", "1");
    }

    /**
     * Parses the reply's JSON text into a tree so tests can read fields by name without typed
     * getters.
     */
    private static JsonNode json(com.belrolin.roe.AbstractMessage reply) throws Exception {
        return new ObjectMapper().readTree(reply.toJsonString());
    }

    /**
     * Puts every timestamp into one request, in the order given, as a Stocks alert with symbol "S"
     * plus the timestamp and price 1.5; that order is what decides which alerts count as older.
     */
    private AddHwaiAlertsResponseMessage add(long... timestamps) {
        final AddHwaiAlertsRequestMessage request = AddHwaiAlertsRequestMessage.create();
        for (long timestamp : timestamps) {
            request.serializer().alerts(HwaiAlertFields.create().serializer()
                                                                .assetClass(AssetClass.Stocks)
                                                                .symbol("S" + timestamp)
                                                                .timestamp(timestamp)
                                                                .price(1.5)
                                                                .done());
        }
        return _client.addHwaiAlerts(request);
    }

    /**
     * A date of 0 is used below to stand for a request with no date.
     */
    private JsonNode get(long date) throws Exception {
        final GetHwaiAlertsRequestMessage request = GetHwaiAlertsRequestMessage.create();
        request.serializer().assetClass(AssetClass.Stocks).date(date).done();
        return json(_client.getHwaiAlerts(request));
    }

    private PublishHwaiAlertsRequestMessage publishRequest(long date) {
        final PublishHwaiAlertsRequestMessage request = PublishHwaiAlertsRequestMessage.create();
        request.serializer().assetClass(AssetClass.Stocks).date(date).done();
        return request;
    }

    @Test
    void pingAnswersBlockingAndAsync() throws Exception {
        start(new Main());
        assertInstanceOf(PingResponseMessage.class, _client.ping(PingRequestMessage.create()));
        final long requestId = _client.pingAsync(PingRequestMessage.create());
        assertInstanceOf(PingResponseMessage.class, _client.waitForResponse(requestId, 5000));
    }

    @Test
    void addRefusesAnAlertOlderThanTheDaysNewestAndGetListsTheRestOldestFirst() throws Exception {
        start(new Main());
        // NOON is stored first, so NOON - 1 is older than the day's newest and is the only alert
        // refused. The repeated NOON equals the newest rather than preceding it, so it is kept,
        // and NOON + 1 is kept too.
        final JsonNode failed = json(add(NOON, NOON - 1, NOON, NOON + 1)).get("failed");
        assertEquals(1, failed.size());
        assertEquals(NOON - 1, failed.get(0).get("timestamp").asLong());
        final JsonNode day = get(DAY);
        assertEquals(false, day.get("empty").asBoolean());
        // findValuesAsText yields a list whose toString puts a space after each comma; removing
        // the spaces lets it match the built string.
        assertEquals("[" + NOON + "," + NOON + "," + (NOON + 1) + "]", day.get("alerts").findValuesAsText("timestamp").toString().replace(" ", ""));
    }

    @Test
    void anAlertAt2330NewYorkTimeIsFiledUnderThatNewYorkDay() throws Exception {
        start(new Main());
        // Thirty minutes before the next New York midnight is already the next day in UTC, so this
        // alert lands under DAY only if days are counted in New York time.
        add(NEXT_DAY - 30 * 60000L);
        assertEquals(1, get(DAY).get("alerts").size());
        assertTrue(get(NEXT_DAY).get("empty").asBoolean());
    }

    @Test
    void getWithoutDateAnswersStatusAndAnUnknownDayIsEmptyAndPublishesNothing() throws Exception {
        start(new Main());
        // get(0) sends date 0, which the service treats as missing.
        assertEquals("'date' is required", get(0).get("status").asText());
        assertTrue(get(DAY).get("empty").asBoolean());
        // Publishing a day with no alerts still replies, with a count of 0.
        assertEquals(0, _client.publishHwaiAlerts(publishRequest(DAY)).getCount());
    }

    @Test
    void publishSendsEachAlertAgainAsReplayed() throws Exception {
        start(new Main());
        add(NOON, NOON + 1);
        // Published messages go to standard output in this setup, so output is captured during the
        // publish and restored in finally even if an assertion fails.
        final PrintStream out = System.out;
        final ByteArrayOutputStream published = new ByteArrayOutputStream();
        System.setOut(new PrintStream(published, true));
        try {
            final long requestId = _client.publishHwaiAlertsAsync(publishRequest(DAY));
            assertEquals(2, ((PublishHwaiAlertsResponseMessage)_client.waitForResponse(requestId, 5000)).getCount());
        } finally {
            System.setOut(out);
        }
        // The limit of -1 keeps trailing empty pieces, so the number of pieces minus one equals
        // the number of matches even when a match ends the text.
        assertEquals(2, published.toString().split("\"isReplayed\":true", -1).length - 1);
    }

    @Test
    void runEODCompletesAndClearStoreEmptiesEveryDayAndResetsIt() throws Exception {
        start(new Main());
        // The two alerts fall on different New York days, so the checks after clearing cover more
        // than one day.
        add(NOON, NEXT_DAY + 1);
        // Sends the request without blocking and then waits up to 5000 ms; a timeout gives null,
        // which makes the state check fail.
        final RunEODResponseMessage eod = (RunEODResponseMessage)_client.waitForResponse(_client.sendRequest(RunEODRequestMessage.create(), false), 5000);
        assertEquals(EODState.Complete, eod.getState());
        assertEquals(EODState.Complete, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
        // The reply to the clear request is not awaited. The following get still sees the cleared
        // store because both requests go over one connection, and the server handles one
        // connection's requests one after another.
        _client.sendRequest(ClearStoreRequestMessage.create(), true);
        assertTrue(get(DAY).get("empty").asBoolean());
        assertTrue(get(NEXT_DAY).get("empty").asBoolean());
        assertEquals(EODState.NotRun, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
    }

    @Test
    void getAndPublishCommandsTakeADayInYYYYMMDDForm() throws Exception {
        start(new Main());
        add(NOON);
        // The next day's command must show it empty, while the day that holds the alert lists
        // NOON; the reply is pretty-printed JSON, hence the spaced colons.
        assertTrue(_server.execute("get_hwai_alerts Stocks 2026-12-18").contains("\"empty\" : true"));
        assertTrue(_server.execute("get_hwai_alerts Stocks 2026-12-17").contains("\"timestamp\" : " + NOON));
        assertEquals("SUCCESS [Published 1] alerts]", _server.execute("publish_hwai_alerts Stocks 2026-12-17"));
        // A slash-separated date is rejected with this exact text.
        assertEquals("ERROR: date need to be in YYYY-MM-DD format", _server.execute("get_hwai_alerts Stocks 2026/12/17"));
    }

    @Test
    void runEODAndIsEODRunningCommands() throws Exception {
        start(new Main());
        // run_eod finishes inside the command call, so the flag reads false both before and after
        // it.
        assertEquals("false", _server.execute("is_eod_running"));
        assertEquals("Complete", _server.execute("run_eod"));
        assertEquals("false", _server.execute("is_eod_running"));
    }

    /**
     * Main with a state whose EOD status was stamped Complete just before today's New York
     * midnight.
     */
    public static final class MainWithYesterdaysEOD extends Main {
        public MainWithYesterdaysEOD() throws Exception {
        }

        @Override
        @AppStateFactoryAccessor
        public IAepApplicationStateFactory getStateFactory() {
            // The engine calls this factory once to create the app state; the message argument is
            // ignored.
            return message -> {
                final EODStatus status = EODStatus.create();
                status.setState(EODState.Complete);
                // One millisecond before today's New York midnight, that is, the last instant of
                // yesterday.
                status.setTimestamp(LocalDate.now(NEW_YORK).atStartOfDay(NEW_YORK).toInstant().toEpochMilli() - 1);
                final Repository repository = Repository.create();
                repository.setLastRunEODStatus(status);
                return repository;
            };
        }
    }

    @Test
    void anEODStatusStampedBeforeTodaysNewYorkMidnightReadsNotRun() throws Exception {
        start(new MainWithYesterdaysEOD());
        // A Complete status stamped before today is expected to read as NotRun.
        assertEquals(EODState.NotRun, _client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()).getState());
    }
}
