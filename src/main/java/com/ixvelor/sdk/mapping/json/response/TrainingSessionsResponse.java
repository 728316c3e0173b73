/*
 * A list wrapper whose getter returns a new empty list when Gson has set the field to null, for
 * example from an explicit JSON null.
 */
package com.ixvelor.sdk.mapping.json.response;

import java.util.ArrayList;
import java.util.List;

public class TrainingSessionsResponse {
    public List<TrainingSessionResponse> trainingSessions = new ArrayList<>();

    public List<TrainingSessionResponse> getTrainingSessions() {
        return trainingSessions != null ? trainingSessions : new ArrayList<>();
    }
}
