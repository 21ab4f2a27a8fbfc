package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

/**
 * Event signalling that a project has been completed.
 */
public class CompleteProject extends AbsEvent {

    private String projectId;
    private String projectNativeId;

    /**
     * Gets the project ID
     *
     * @return Returns the ID of the project.
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Gets the project native ID  which is assigned by the localization provider
     *
     * @return Returns the project native ID.
     */
    public String getProjectNativeId() {
        return projectNativeId;
    }

    /**
     * Sets the project ID
     *
     * @param value the ID of the project.
     */
    public void setProjectId(String value) {
        projectId = value;
    }

    /**
     * Sets the project native ID which is assigned by the localization provider
     * @param value the project native ID.
     */
    public void setProjectNativeId(String value) {
        projectNativeId = value;
    }

    /**
     * Validates the state of the complete project
     * 
     * @return Returns validation error message, if any.  Otherwise, the result of the base validation is returned.
     */
    @Override
    public String validate()
    {
        // Only the project ID is required. An empty string fails just like null, but a
        // whitespace-only value passes. The native ID is never checked here.
        if ( this.projectId == null || this.projectId.length() == 0 ) {
            return "Invalid project ID.";
        }
        
        // The base checks run only once the project ID passes, so a caller sees at most one
        // message.
        return super.validate();
    }
}
