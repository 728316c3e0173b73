/*
 * Pulls uuids out of href strings by matching the usual 8-4-4-4-12 hex form, in either letter
 * case, anywhere in the text.
 */
package com.ixvelor.sdk.core.repository.remote.api.extractor;

import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads resource uuids out of hrefs such as "/product/training-sessions/{uuid}". */
public final class HrefExtractor {
    private static final Pattern UUID = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    private HrefExtractor() {
    }

    /** The last uuid in the href, or null when there is none. */
    public static String getUuid(String href) {
        if (href == null) return null;
        String uuid = null;
        Matcher matcher = UUID.matcher(href);
        while (matcher.find()) uuid = matcher.group();
        return uuid;
    }

    /** The uuid of the response's own resource (its self href). */
    public static String getUuid(TrainingSessionResponse response) {
        return response == null ? null : getUuid(response.getHref());
    }
}
