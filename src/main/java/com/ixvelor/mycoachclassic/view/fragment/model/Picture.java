/*
 * Plain holder for an exercise picture: the first constructor fills file, the second fills imageId
 * and imageUrl, and the fields of the other form stay null. isLocal is whatever the caller passes
 * and is not derived from the fields.
 */
package com.ixvelor.mycoachclassic.view.fragment.model;

import java.io.File;

/** A picture of an exercise: a local file to upload, or an existing visual (id and URL). */
public class Picture {
    public boolean isLocal;
    public File file;
    public String imageId;
    public String imageUrl;

    public Picture(boolean isLocal, File file) {
        this.isLocal = isLocal;
        this.file = file;
    }

    public Picture(boolean isLocal, String imageId, String imageUrl) {
        this.isLocal = isLocal;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
    }
}
