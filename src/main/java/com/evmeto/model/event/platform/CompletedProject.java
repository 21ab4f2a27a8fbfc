/*
 * Event marking a project complete, with the platform project id and a native id. validate
 * requires only projectId, so projectNativeId may be null or empty, and the base checks follow.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

public class CompletedProject extends AbsEvent {

    private String projectId;
    private String projectNativeId;

    public String getProjectId() {
        return projectId;
    }

    public String getProjectNativeId() {
        return projectNativeId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectNativeId(String projectNativeId) {
        this.projectNativeId = projectNativeId;
    }

    @Override
    public String validate() {
        if (projectId == null || projectId.length() == 0) {
            return "Invalid project ID.";
        }
        return super.validate();
    }

}
