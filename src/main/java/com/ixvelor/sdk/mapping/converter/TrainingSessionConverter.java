/*
 * Maps a training session between the local entity and the JSON request and response. Only the
 * label and the dates go to the server. On the way back, the id comes from the response link
 * through HrefExtractor, and team and season come from the caller. The four-argument overload
 * merges a save response into the session the caller sent.
 */
package com.ixvelor.sdk.mapping.converter;

import com.ixvelor.sdk.core.repository.remote.api.extractor.HrefExtractor;
import com.ixvelor.sdk.mapping.json.request.TrainingSessionRequest;
import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;
import com.ixvelor.sdk.model.local.entities.java.TrainingSession;

public final class TrainingSessionConverter {
    private TrainingSessionConverter() {
    }

    /**
     * The id, team and season are not copied, because the request body carries only the label and
     * the dates.
     */
    public static TrainingSessionRequest toTrainingSessionRequest(TrainingSession trainingSession) {
        TrainingSessionRequest request = new TrainingSessionRequest();
        request.label = trainingSession.label;
        request.startDate = trainingSession.startDate;
        request.endDate = trainingSession.endDate;
        return request;
    }

    /** The caller's session with the id the server gave it, tagged with team and season. */
    public static TrainingSession toTrainingSession(TrainingSession original, TrainingSessionResponse response, String teamId, String seasonId) {
        // Builds from the response first, so the id and the team and season tags come from there.
        TrainingSession trainingSession = toTrainingSession(response, teamId, seasonId);
        // When no id can be read from the response, the caller's id is kept.
        if (trainingSession.id == null) trainingSession.id = original.id;
        // The label and dates are taken from what the caller sent, overriding whatever the
        // response returned.
        trainingSession.label = original.label;
        trainingSession.startDate = original.startDate;
        trainingSession.endDate = original.endDate;
        return trainingSession;
    }

    public static TrainingSession toTrainingSession(TrainingSessionResponse response, String teamId, String seasonId) {
        TrainingSession trainingSession = new TrainingSession();
        // The id is taken from the response by HrefExtractor, not from a JSON field.
        trainingSession.id = HrefExtractor.getUuid(response);
        trainingSession.teamId = teamId;
        trainingSession.seasonId = seasonId;
        trainingSession.label = response.label;
        trainingSession.startDate = response.startDate;
        trainingSession.endDate = response.endDate;
        return trainingSession;
    }
}
