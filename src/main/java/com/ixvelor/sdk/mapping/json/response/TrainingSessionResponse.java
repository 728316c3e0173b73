/*
 * Gson-filled public fields. TrainingSessionConverter copies the label and dates and takes the id
 * from this object through HrefExtractor; rpeQuestionnaireHref is exposed only through its getter.
 */
package com.ixvelor.sdk.mapping.json.response;

/** A training session as the server answers it; href is its own (self) link. */
public class TrainingSessionResponse {
    public String href;
    public String label;
    public String startDate;
    public String endDate;
    public String rpeQuestionnaireHref;

    public String getHref() { return href; }
    public String getRpeQuestionnaireHref() { return rpeQuestionnaireHref; }
}
