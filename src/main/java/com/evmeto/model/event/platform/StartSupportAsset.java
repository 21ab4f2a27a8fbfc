/*
 * Event starting a support asset, with its own id and native id, an optional parent project or
 * asset, and descriptive file and content fields. validate requires the support asset id and a
 * name, plus at least one of a project id or an asset id, then runs the base checks. Tags,
 * description, file kind, extension and content category are never checked.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.enm.FileType;
import com.evmeto.model.event.AbsEvent;

public class StartSupportAsset extends AbsEvent {

    private String supportAssetId;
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

    public void setAssetId(String assetId) {
        this.assetId = assetId;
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

    public void setSupportAssetId(String supportAssetId) {
        this.supportAssetId = supportAssetId;
    }

    public void setSupportAssetNativeId(String supportAssetNativeId) {
        this.supportAssetNativeId = supportAssetNativeId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    @Override
    public String validate() {
        if (this.supportAssetId == null || this.supportAssetId.length() == 0) {
            return "Invalid support asset ID.";
        }
        // The name is required here, whereas StartAssetTask leaves its name unchecked.
        if (this.name == null || this.name.length() == 0) {
            return "Invalid asset name.";
        }
        // Fails only when both are missing or empty. For example, projectId "p1" with assetId null
        // passes this check, and so does an asset id with no project.
        if ((this.assetId == null || this.assetId.length() == 0) &&
            (this.projectId == null || this.projectId.length() == 0)) {
            return "Either a project ID or an asset ID needs to be specified.";
        }
        return super.validate();
    }

}
