/*
 * Declares the root state container: a HwaiAlertMap of alerts, exposed only through a getter, and
 * an optional EODStatus for the last end-of-day run with set, get, has and clear methods.
 */
package com.belrolin.hwai.history.state;

import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.rog.IRogContainerNode;

@AdmGenerated(compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface IRepository
    extends IRogContainerNode
{
    public HwaiAlertMap getHwaiAlerts();

    public void setLastRunEODStatus(EODStatus lastRunEODStatus);

    public EODStatus getLastRunEODStatus();

    public boolean hasLastRunEODStatus();

    public void clearLastRunEODStatus();
}
