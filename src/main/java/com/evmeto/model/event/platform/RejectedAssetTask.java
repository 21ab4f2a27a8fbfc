/*
 * Event for a rejected asset task, with the same fields as the approval event: task id, review
 * note, content flag and file extension. Only the task id is required before the base checks.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

public class RejectedAssetTask extends AbsEvent {

    private String assetTaskId;
    private String reviewNote;
    private boolean withContent;
    private String fileExt;

    public String getAssetTaskId() {
        return assetTaskId;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getReviewNote() {
        return reviewNote;
    }

    public boolean isWithContent() {
        return withContent;
    }

    public void setAssetTaskId(String assetTaskId) {
        this.assetTaskId = assetTaskId;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setReviewNote(String reviewNote) {
        this.reviewNote = reviewNote;
    }

    public void setWithContent(boolean withContent) {
        this.withContent = withContent;
    }

    @Override
    public String validate() {
        // The task id is checked first, so a missing task id hides any base-field failure until it
        // is fixed.
        if (assetTaskId == null || assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        return super.validate();
    }

}
