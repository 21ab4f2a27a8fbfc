/*
 * An event describing a new support asset, attached either to a project or to an asset. Its own ID
 * is generated when the object is built. validate requires that ID, a name, and at least one of
 * the project and asset IDs before handing off to the base check.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.enm.FileType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.util.IdGenerator;

public class CreateSupportAsset extends AbsEvent {

	/**
	 * Filled from IdGenerator.createId() at construction. setSupportAssetId can replace it, and
	 * null or "" then fails validation.
	 */
	private String supportAssetId = IdGenerator.createId();
	private String supportAssetNativeId;
	private String projectId;
	private String assetId;
	private FileType fileType;
	private String fileExt;
	private ContentType contentType;
	private String name;
	private String tags;
	private String description;

	public String getAssetId() {
		return assetId;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public String getDescription() {
		return description;
	}

	public String getFileExt() {
		return fileExt;
	}

	public FileType getFileType() {
		return fileType;
	}

	public String getName() {
		return name;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getSupportAssetId() {
		return supportAssetId;
	}

	public String getSupportAssetNativeId() {
		return supportAssetNativeId;
	}

	public String getTags() {
		return tags;
	}

	public void setAssetId(final String assetId) {
		this.assetId = assetId;
	}

	public void setContentType(final ContentType contentType) {
		this.contentType = contentType;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setFileExt(final String fileExt) {
		this.fileExt = fileExt;
	}

	public void setFileType(final FileType fileType) {
		this.fileType = fileType;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setProjectId(final String projectId) {
		this.projectId = projectId;
	}

	public void setSupportAssetId(final String supportAssetId) {
		this.supportAssetId = supportAssetId;
	}

	public void setSupportAssetNativeId(final String supportAssetNativeId) {
		this.supportAssetNativeId = supportAssetNativeId;
	}

	public void setTags(final String tags) {
		this.tags = tags;
	}

	/**
	 * Returns the first failing message in this order: support asset ID, name, then the
	 * project/asset pair. The name message says "asset name" even though this is a support asset.
	 */
	@Override
	public String validate() {
		if (supportAssetId == null || supportAssetId.length() == 0) {
			return "Invalid support asset ID.";
		}

		if (name == null || name.length() == 0) {
			return "Invalid asset name.";
		}

		// Fails only when both IDs are null or empty. For example, assetId null with projectId ""
		// fails, assetId "a1" with projectId null passes, and setting both is allowed.
		if ((assetId == null || assetId.length() == 0) && (projectId == null || projectId.length() == 0)) {
			return "Either a project ID or an asset ID needs to be specified.";
		}

		return super.validate();
	}
}
