/*
 * Checks that HrefExtractor.getUuid returns the last uuid in an href, whatever the host, query or
 * letter case. It returns null when the href holds no uuid or is null. For a
 * TrainingSessionResponse it reads only href and ignores rpeQuestionnaireHref.
 */
package com.ixvelor.sdk.core.repository.remote.api.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;

import org.junit.Test;

public class HrefExtractorTest {
    private static final String S = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000002", Q = "7C2E9B4D-1A5F-4E3C-8D70-6B1A00000001";

    @Test
    public void readsTheLastUuidOfAnHref() {
        assertEquals(Q, HrefExtractor.getUuid("http://h/product/training-sessions/" + S + "/questionnaires/" + Q + "?x=1"));
        assertEquals(S, HrefExtractor.getUuid("/product/training-sessions/" + S));
        // A numeric last segment is not a uuid, so the result is null.
        assertNull(HrefExtractor.getUuid("/product/training-sessions/42"));
        assertNull(HrefExtractor.getUuid((String) null));
        TrainingSessionResponse response = new TrainingSessionResponse();
        response.rpeQuestionnaireHref = "/product/questionnaires/" + Q;
        assertNull(HrefExtractor.getUuid(response));
        response.href = "/product/training-sessions/" + S;
        assertEquals(S, HrefExtractor.getUuid(response));
    }
}
