/*
 * Runs one client session against a started service and prints each reply as JSON. It sends a
 * ping, adds three Stocks alerts, then asks for and publishes that day's Stocks alerts. It then
 * asks for the last-run EOD state, clears the store and repeats the same get. Each request is
 * built through its serializer, ended by done(), and sent through Client's typed method. The get
 * request is built once and sent twice, so the last reply shows the day after the clear.
 */
package com.belrolin.hwai.history;

import com.belrolin.roe.AbstractMessage;
import com.belrolin.roe.AddHwaiAlertsRequestMessage;
import com.belrolin.roe.AssetClass;
import com.belrolin.roe.ClearStoreRequestMessage;
import com.belrolin.roe.GetHwaiAlertsRequestMessage;
import com.belrolin.roe.GetLastRunEODStateRequestMessage;
import com.belrolin.roe.HwaiAlertFields;
import com.belrolin.roe.PingRequestMessage;
import com.belrolin.roe.PublishHwaiAlertsRequestMessage;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Talks to a started service through Client and prints each reply's JSON.
 */
public final class ClientExample {
    public static void main(String[] args) {
        final Client client = new Client("example", "1");
        print("ping", client.ping(PingRequestMessage.create()));

        // The day is the New York midnight in epoch millis. The second alert is older than the
        // first, so the service refuses it.
        final long day = LocalDate.of(2026, 12, 17).atStartOfDay(ZoneId.of("America/New_York")).toInstant().toEpochMilli();
        // 9 * 3600000 + 30 * 60000 = 34,200,000 ms, so this is 09:30 in New York on that day; the
        // long suffix keeps the product from overflowing int.
        final long nineThirty = day + 9 * 3600000L + 30 * 60000L;
        final AddHwaiAlertsRequestMessage add = AddHwaiAlertsRequestMessage.create();
        // Times are one minute apart: MSFT at 09:29, AAPL at 09:30, NVDA at 09:31. Any alert the
        // service refuses comes back in the reply's failed list.
        add.serializer()
           .alerts(alert("AAPL", nineThirty, 190.5))
           .alerts(alert("MSFT", nineThirty - 60000, 410.25))
           .alerts(alert("NVDA", nineThirty + 60000, 130.75))
           .done();
        print("add", client.addHwaiAlerts(add));

        final GetHwaiAlertsRequestMessage get = GetHwaiAlertsRequestMessage.create();
        get.serializer().assetClass(AssetClass.Stocks).date(day).done();
        print("get", client.getHwaiAlerts(get));

        final PublishHwaiAlertsRequestMessage publish = PublishHwaiAlertsRequestMessage.create();
        publish.serializer().assetClass(AssetClass.Stocks).date(day).done();
        print("publish", client.publishHwaiAlerts(publish));

        print("last-run EOD state", client.getLastRunEODState(GetLastRunEODStateRequestMessage.create()));

        // Clearing the store has no reply.
        client.sendRequest(ClearStoreRequestMessage.create(), true);
        // Reuses the get request unchanged, so it asks for the same asset class and day as before
        // the clear.
        print("get after clear", client.getHwaiAlerts(get));
    }

    /**
     * HwaiAlertFields' done() returns the same object its setters filled, so the finished alert
     * can be passed straight to the add serializer.
     */
    private static HwaiAlertFields alert(String symbol, long timestamp, double price) {
        return HwaiAlertFields.create().serializer()
                                       .assetClass(AssetClass.Stocks)
                                       .symbol(symbol)
                                       .timestamp(timestamp)
                                       .price(price)
                                       .done();
    }

    private static void print(String what, AbstractMessage reply) {
        // A null reply prints "no reply" instead of throwing.
        System.out.println(what + ": " + (reply != null ? reply.toJsonString() : "no reply"));
    }
}
