/*
 * Event reporting a state change of an asset task, carrying a native state string with an optional
 * ETA and notes, plus project, asset and native asset ids. validate requires the task id and a
 * non-empty native state, then runs the base checks; the ETA, notes and remaining ids may be null.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

import java.util.Date;

public class UpdatedAssetTaskState extends AbsEvent {

    private String assetTaskId;
    private String projectId;
    private String assetId;
    private String assetNativeId;
    private String nativeState;
    /**
     * Optional: validation never looks at it, so a null ETA passes.
     */
    private Date eta;
    private String notes;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetNativeId() {
        return assetNativeId;
    }

    public String getAssetTaskId() {
        return assetTaskId;
    }

    public Date getEta() {
        return eta;
    }

    public String getNativeState() {
        return nativeState;
    }
    public String getNotes() {
        return notes;
    }
    public String getProjectId() {
        return projectId;
    }
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetNativeId(String assetNativeId) {
        this.assetNativeId = assetNativeId;
    }

    public void setAssetTaskId(String assetTaskId) {
        this.assetTaskId = assetTaskId;
    }

    public void setEta(Date eta) {
        this.eta = eta;
    }

    public void setNativeState(String nativeState) {
        this.nativeState = nativeState;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String validate() {
        // The task id is checked before the native state, so an event missing both reports only
        // "Invalid asset task ID."
        if (assetTaskId == null || assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        if (nativeState == null || nativeState.length() == 0) {
            return "Invalid native state.";
        }
        return super.validate();
    }

}
