package com.evmeto.model.event.platform;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.enm.FileType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.util.IdGenerator;

/**
 * Event requesting the creation of an asset task.
 */
public class CreateAssetTask extends AbsEvent {

    private String assetId;
    /**
     * Each new event gets its own generated ID. The asset task ID check therefore passes without
     * any setter call, unless the ID is later replaced with null or an empty string.
     */
    private String assetTaskId = IdGenerator.createId();
    private ContentType contentType;
    private String description;
    private String fileExt;
    private FileType fileType;
    private String name;
    private String producerId;
    private String projectId;
    private String providerAccountId;
    private String sourceLanguageCode;
    private String tags;
    private String targetLanguageCode;

    
    /**
     * Gets the asset ID
     *
     * @return Returns the  asset ID  or null if none.
     */
    public String getAssetId() {
        return this.assetId;
    }

    /**
     * Gets the asset task ID
     *
     * @return Returns the  asset task ID  or null if none.
     */
    public String getAssetTaskId() {
        return this.assetTaskId;
    }

    /**
     * Gets the content type.
     *
     * @return Returns the content type.
     */
    public ContentType getContentType() {
        return this.contentType;
    }

    /**
     * Gets the asset task description.
     *
     * @return Returns the description of the asset task or null if none exists.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the file extension.
     * 
     * @return Returns the extension the most closely matches the associated
     *         asset or null if the asset has no extension.
     */
    public String getFileExt() {
        return this.fileExt;
    }

    /**
     * Gets the file type.
     * 
     * @return Returns the type of data examined to determine the asset's
     *         content type.
     */
    public FileType getFileType() {
        return this.fileType;
    }

    /**
     * Gets the name of the asset task.
     *
     * @return Returns the name of the asset task or null if none exists.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the ID of the producer managing the asset for localization.
     *
     * @return Returns the ID of the identity managing the asset for localization.
     */
    public String getProducerId() {
        return this.producerId;
    }

    /**
     * Gets the ID of the project to which to add the new asset.
     *
     * @return Returns the ID of the project to which to add this asset.
     */
    public String getProjectId() {
        return this.projectId;
    }

    /**
     * Gets the ID of the provider account to use to localize the asset.
     *
     * @return Returns the ID of the provider account to use to localize the asset.
     */
    public String getProviderAccountId() {
        return this.providerAccountId;
    }

    /**
     * Gets the language to translate from.
     *
     * @return Returns the language that should be translated.
     */
    public String getSourceLanguageCode() {
        return this.sourceLanguageCode;
    }

    /**
     * Gets comma-separated tags used to classify the asset.
     *
     * @return Returns the comma-separated tags used to classify the asset or null
     *         if there are no tags.
     */
    public String getTags() {
        return this.tags;
    }

    /**
     * Gets the language to translate the asset into.
     *
     * @return Returns the language into which to translate.
     */
    public String getTargetLanguageCode() {
        return this.targetLanguageCode;
    }

    /**
     * Sets the asset ID
     *
     * @param v the  asset ID  or null if none.
     */
    public void setAssetId(String v) {
        this.assetId = v;
    }
    
    /**
     * Sets the asset task ID
     * 
     * @param v the  asset task ID  or null if none.
     */
    public void setAssetTaskId(String v) {
    	// Replaces the generated ID. Passing null or an empty string here makes validate fail with
    	// the asset task ID message.
    	this.assetTaskId = v;
    }
    
    /**
     * Sets the content type.
     *
     * @param v the content type.
     */
    public void setContentType(ContentType v) {
        this.contentType = v;
    }

    /**
     * Sets the asset task description.
     *
     * @param v the description of the asset task or null if none exists.
     */
    public void setDescription(String v) {
        this.description = v;
    }

    /**
     * Sets the file extension.
     * 
     * @param v the extension the most closely matches the associated
     *         asset or null if the asset has no extension.
     */
    public void setFileExt(String v) {
        this.fileExt = v;
    }

    /**
     * Sets the file type.
     * 
     * @param v the type of data examined to determine the asset's
     *         content type.
     */
    public void setFileType(FileType v) {
        this.fileType = v;
    }

    /**
     * Sets the name of the asset task.
     *
     * @param v the name of the asset task or null if none exists.
     */
    public void setName(String v) {
        this.name = v;
    }

    /**
     * Sets the ID of the producer managing the asset for localization.
     *
     * @param v the ID of the identity managing the asset for localization.
     */
    public void setProducerId(String v) {
        this.producerId = v;
    }

    /**
     * Sets the ID of the project to which to add the new asset.
     *
     * @param v the ID of the project to which to add this asset.
     */
    public void setProjectId(String v) {
        this.projectId = v;
    }

    /**
     * Sets the ID of the provider account to use to localize the asset.
     *
     * @param v the ID of the provider account to use to localize the asset.
     */
    public void setProviderAccountId(String v) {
        this.providerAccountId = v;
    }

    /**
     * Sets the language to translate from.
     *
     * @param v the language that should be translated.
     */
    public void setSourceLanguageCode(String v) {
        this.sourceLanguageCode = v;
    }

    /**
     * Sets comma-separated tags used to classify the asset.
     *
     * @param v the comma-separated tags used to classify the asset or null
     *         if there are no tags.
     */
    public void setTags(String v) {
        this.tags = v;
    }

    /**
     * Sets the language to translate the asset into.
     *
     * @param v the language into which to translate.
     */
    public void setTargetLanguageCode(String v) {
        this.targetLanguageCode = v;
    }
    
    /**
     * Validates the create request
     * 
     * @return Returns validation error message, if any.
     */
     @Override
     public String validate()
     {
         // The checks run in this order and only the first failure is returned.
         if ( this.producerId == null || this.producerId.length() == 0 ) {
             return "Invalid producer ID.";
         }
         
         if ( this.projectId == null || this.projectId.length() == 0 ) {
             return "Invalid project ID.";
         }
         // The asset ID has no default, so it must be set before validation can pass.
         if ( this.assetId == null || this.assetId.length() == 0 ) {
             return "Invalid asset ID.";
         }
         if ( this.assetTaskId == null || this.assetTaskId.length() == 0 ) {
             return "Invalid asset task ID.";
         }
         // Language codes are only checked for presence. Their format is not examined.
         if ( this.sourceLanguageCode == null || this.sourceLanguageCode.length() == 0) {
             return "Invalid source language code.";
         }
         if ( this.targetLanguageCode == null || this.targetLanguageCode.length() == 0 ) {
             return "Invalid target language code.";
         }
        
         // Content type, file type, extension, name, description, tags and provider account ID are
         // not checked by this class. The base checks run only after every required field passes.
         return super.validate();
     }
}
