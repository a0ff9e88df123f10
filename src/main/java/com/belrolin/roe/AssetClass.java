/*
 * Names an alert's asset class; Stocks is the only value.
 */
package com.belrolin.roe;

public enum AssetClass {
    Stocks
}
