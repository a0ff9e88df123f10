package com.belrolin.roe;

import com.neeve.lang.XString;

/**
 * The four fields of an HWAI alert.
 */
public interface IHwaiAlertFields {
    public AssetClass getAssetClass();

    public XString getSymbolUnsafe();

    public long getTimestamp();

    public double getPrice();
}
