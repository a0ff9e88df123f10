/*
 * Declares a queueable alert node with asset class, timestamp, price and symbol, each having set,
 * get, clear and has methods. Timestamp and price also have boxed accessors, and the symbol has
 * XString variants. The interface extends IHwaiAlertFields, whose getters the Override marks show
 * it re-declares, and IRogQueueElement, the element role for queue storage.
 */
package com.belrolin.hwai.history.state;

import com.belrolin.roe.AssetClass;
import com.belrolin.roe.IHwaiAlertFields;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.lang.IXStringFactory;
import com.neeve.lang.XString;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogQueueElement;

@AdmGenerated(compatLevel="5.0.0", admVersion="nvx-rumi-adm v4.0 (build 630)", date="6/29/26, 6:02 AM", buildInfo="belrolin-hwai-history-2.0.27 (Rumi ADM Maven Plugin)")
public interface IHwaiAlert
    extends IRogNode, IHwaiAlertFields, IRogQueueElement
{
    public void setAssetClass(AssetClass assetClass);
    @Override
    public AssetClass getAssetClass();
    public void clearAssetClass();
    public boolean hasAssetClass();
    public void setTimestamp(long timestamp);
    public void setTimestampAsObject(Long timestamp);
    @Override
    public long getTimestamp();
    public Long getTimestampAsObject();
    public void clearTimestamp();
    public boolean hasTimestamp();
    public void setPrice(double price);
    public void setPriceAsObject(Double price);
    @Override
    public double getPrice();
    public Double getPriceAsObject();
    public void clearPrice();
    public boolean hasPrice();
    public void setSymbol(String symbol);
    public String getSymbol();
    /**
     * JsonIgnore keeps the XString symbol methods out of JSON, leaving getSymbol and setSymbol as
     * the symbol's JSON form.
     */
    @JsonIgnore
    public void lendSymbol(XString value);
    @JsonIgnore
    public void setSymbolFrom(long address);
    @JsonIgnore
    public <T extends XString> T getSymbolTo(IXStringFactory<T> factory);
    @JsonIgnore
    public void setSymbolFrom(XString value);
    @JsonIgnore
    public void getSymbolTo(XString dest);
    /**
     * getSymbolUnsafe is also declared by IHwaiAlertFields, as its Override mark shows.
     */
    @Override
    @JsonIgnore
    public XString getSymbolUnsafe();
    public void clearSymbol();
    public boolean hasSymbol();
}
