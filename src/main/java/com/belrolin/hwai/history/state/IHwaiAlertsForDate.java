/*
 * Declares one alert-map entry, made of the long XRogLongKey that HwaiAlertMap reads and writes as
 * its map key, a separate long date, and a HwaiAlertQueue of alerts.
 */
package com.belrolin.hwai.history.state;

import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.rog.IRogContainerNode;
import com.neeve.rog.IRogLongMapElement;

@AdmGenerated(compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface IHwaiAlertsForDate
    extends IRogContainerNode, IRogLongMapElement
{
    public void setXRogLongKey(long key);

    public void setXRogLongKeyAsObject(Long key);
    
    public long getXRogLongKey();
    
    public Long getXRogLongKeyAsObject();
    
    public void clearXRogLongKey();

    public boolean hasXRogLongKey();

    public void setDate(long date);

    public void setDateAsObject(Long date);
    
    public long getDate();
    
    public Long getDateAsObject();
    
    public void clearDate();

    public boolean hasDate();

    /**
     * Only a getter exists for the queue, so callers add alerts to the returned queue rather than
     * replacing it.
     */
    public HwaiAlertQueue getAlerts();
}
