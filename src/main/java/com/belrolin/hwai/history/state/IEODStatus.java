/*
 * Declares the fields of an end-of-day status node: a long timestamp, an EODState and a status
 * string. Each field has set, get, clear and has methods, so an unset field can be told apart from
 * a default one. The timestamp also has boxed Long accessors, and the status has XString variants
 * for copying, lending or reading it without building a String.
 */
package com.belrolin.hwai.history.state;

import com.belrolin.roe.EODState;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogNode;

@AdmGenerated(compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface IEODStatus
    extends IRogNode
{
    public void setTimestamp(long timestamp);

    public void setTimestampAsObject(Long timestamp);
    
    public long getTimestamp();
    
    public Long getTimestampAsObject();
    
    public void clearTimestamp();

    public boolean hasTimestamp();

    public void setState(EODState state);

    public EODState getState();

    public void clearState();

    public boolean hasState();

    public void setStatus(String status);

    public String getStatus();

    /**
     * The XString variants are marked JsonIgnore, so JSON uses only the plain String getter and
     * setter.
     */
    @JsonIgnore
    public void lendStatus(XString value);

    @JsonIgnore
    public void setStatusFrom(long address);

    @JsonIgnore
    public <T extends XString> T getStatusTo(IXStringFactory<T> factory);

    @JsonIgnore
    public void setStatusFrom(XString value);

    @JsonIgnore
    public void getStatusTo(XString dest);

    @JsonIgnore
    public XString getStatusUnsafe();

    public void clearStatus();

    public boolean hasStatus();
}
