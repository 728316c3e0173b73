/*
 * A Gson body with plain public fields; the dates are kept as strings.
 */
package com.ixvelor.sdk.mapping.json.request;

/** Body of a training session create or update. */
public class TrainingSessionRequest {
    public String label;
    public String startDate;
    public String endDate;
}
