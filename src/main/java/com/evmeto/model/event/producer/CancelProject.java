/*
 * Event carrying the ID of the project to cancel; validate rejects a null or empty ID before the
 * base class checks run.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.event.AbsEvent;

/**
 * Event requesting the cancellation of a project.
 */
public class CancelProject extends AbsEvent {

	private String projectId;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(final String projectId) {
		this.projectId = projectId;
	}

	@Override
	public String validate() {
		if (projectId == null || projectId.length() == 0) {
			return "Invalid project ID.";
		}
		return super.validate();
	}

}
