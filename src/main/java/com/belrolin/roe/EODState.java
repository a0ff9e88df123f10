/*
 * Names the three stages of an end-of-day run.
 */
package com.belrolin.roe;

public enum EODState {
    NotRun,
    Running,
    Complete
}
