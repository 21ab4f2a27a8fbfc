/*
 * Event starting work on an asset task, describing the asset, its file kind and extension, content
 * category, name, tags, description, source and target languages, and a free-text request for
 * additional services. validate requires five identifiers and language codes, then falls through
 * to the base checks. The file, content and descriptive fields are never checked, so any of them
 * may be null.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.enm.FileType;
import com.evmeto.model.event.AbsEvent;

public class StartAssetTask extends AbsEvent {

    private String assetTaskId;
    private String projectId;
    private String assetId;
    private FileType fileType;
    private String fileExt;
    private ContentType contentType;
    private String name;
    private String tags;
    private String description;
    private String sourceLanguageCode;
    private String targetLanguageCode;
    /**
     * Free text that validation never examines, so it may be null or empty.
     */
    private String additionalServicesRequest;

    public String getAdditionalServicesRequest() {
        return additionalServicesRequest;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getAssetTaskId() {
        return assetTaskId;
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

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    public void setAdditionalServicesRequest(String additionalServicesRequest) {
        this.additionalServicesRequest = additionalServicesRequest;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setAssetTaskId(String assetTaskId) {
        this.assetTaskId = assetTaskId;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSourceLanguageCode(String sourceLanguageCode) {
        this.sourceLanguageCode = sourceLanguageCode;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTargetLanguageCode(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public String validate() {
        // The order of checks is task id, asset id, project id, source language, target language,
        // then the base fields. For example, with all four ids and codes set but
        // targetLanguageCode empty, the result is "Invalid target language code." even if
        // sourceAccountId is also missing, since the base checks run only after every local check
        // passes.
        if (assetTaskId == null || assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        if (assetId == null || assetId.length() == 0) {
            return "Invalid asset ID.";
        }
        if (projectId == null || projectId.length() == 0) {
            return "Invalid project ID.";
        }
        if (sourceLanguageCode == null || sourceLanguageCode.length() == 0) {
            return "Invalid source language code.";
        }
        if (targetLanguageCode == null || targetLanguageCode.length() == 0) {
            return "Invalid target language code.";
        }
        return super.validate();
    }

}
