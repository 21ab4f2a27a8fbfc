/*
 * An event describing a new asset to create: its project, file and content type, name, tags,
 * description, source language and target languages. The asset ID is filled in when the object is
 * built and can be replaced through its setter. validate checks the fields in a fixed order and
 * returns the message of the first one that fails.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.enm.FileType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.util.IdGenerator;

public class CreateAsset extends AbsEvent {

	/**
	 * Set at construction from IdGenerator.createId(), so callers only need setAssetId to override
	 * it. Setting it to null or "" makes validate fail.
	 */
	private String assetId = IdGenerator.createId();
	private String assetNativeId;
	private String projectId;
	private FileType fileType;
	private String fileExt;
	private ContentType contentType;
	private String name;
	private String tags;
	private String description;
	private String sourceLanguageCode;
	/**
	 * Stored and returned as the same array reference, so later changes to the caller's array show
	 * up here and in validate.
	 */
	private String[] targetLanguageCodes;
	private String additionalServicesRequest;

	public String getAdditionalServicesRequest() {
		return additionalServicesRequest;
	}

	public String getAssetId() {
		return assetId;
	}

	public String getAssetNativeId() {
		return assetNativeId;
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

	public String getSourceLanguageCode() {
		return sourceLanguageCode;
	}

	public String getTags() {
		return tags;
	}

	public String[] getTargetLanguageCodes() {
		return targetLanguageCodes;
	}

	public void setAdditionalServicesRequest(final String additionalServicesRequest) {
		this.additionalServicesRequest = additionalServicesRequest;
	}

	public void setAssetId(final String assetId) {
		this.assetId = assetId;
	}

	public void setAssetNativeId(final String assetNativeId) {
		this.assetNativeId = assetNativeId;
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

	public void setSourceLanguageCode(final String sourceLanguageCode) {
		this.sourceLanguageCode = sourceLanguageCode;
	}

	public void setTags(final String tags) {
		this.tags = tags;
	}

	public void setTargetLanguageCodes(final String[] targetLanguageCodes) {
		this.targetLanguageCodes = targetLanguageCodes;
	}

	/**
	 * Checks run in this order: ID, name, source language, then target languages. The base class
	 * result is returned only when all of them pass. A value such as " " passes, because only null
	 * and zero length are rejected.
	 */
	@Override
	public String validate() {
		if (assetId == null || assetId.length() == 0) {
			return "Invalid asset ID.";
		}

		if (name == null || name.length() == 0) {
			return "Invalid asset name.";
		}

		if (sourceLanguageCode == null || sourceLanguageCode.length() == 0) {
			return "Invalid source language code.";
		}

		if (targetLanguageCodes == null || targetLanguageCodes.length == 0) {
			return "Invalid target language codes.";
		}

		// Each element must be non-empty too. For {"de", ""} the array-level check passes, but the
		// second element returns the same message an empty array would.
		for (final String code : targetLanguageCodes) {
			if (code == null || code.length() == 0) {
				return "Invalid target language codes.";
			}
		}

		return super.validate();
	}
}
