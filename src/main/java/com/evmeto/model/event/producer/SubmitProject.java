/*
 * An event for submitting a new project with a name, tags, description and an additional services
 * request. The project ID is generated at construction, so validate fails on it only if a caller
 * sets it to null or empty. The name has no default and must be set.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.event.AbsEvent;
import com.evmeto.util.IdGenerator;

public class SubmitProject extends AbsEvent {

	/**
	 * Generated by IdGenerator.createId() when the event is built. setProjectId replaces it, for
	 * instance when resubmitting under a known ID.
	 */
	private String projectId = IdGenerator.createId();
	private String projectNativeId;
	private String name;
	private String tags;
	private String description;
	private String additionalServicesRequest;

	public String getAdditionalServicesRequest() {
		return additionalServicesRequest;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectNativeId() {
		return projectNativeId;
	}

	public String getTags() {
		return tags;
	}

	public void setAdditionalServicesRequest(final String additionalServicesRequest) {
		this.additionalServicesRequest = additionalServicesRequest;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setProjectId(final String projectId) {
		this.projectId = projectId;
	}

	public void setProjectNativeId(final String projectNativeId) {
		this.projectNativeId = projectNativeId;
	}

	public void setTags(final String tags) {
		this.tags = tags;
	}

	/**
	 * The ID is checked before the name. An event with both missing therefore reports "Invalid
	 * project ID." rather than "Invalid name.".
	 */
	@Override
	public String validate() {
		if (projectId == null || projectId.length() == 0) {
			return "Invalid project ID.";
		}

		if (name == null || name.length() == 0) {
			return "Invalid name.";
		}

		return super.validate();
	}
}
