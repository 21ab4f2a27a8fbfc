/*
 * Event asking for review of an asset task: it names the task, the asset, a native asset id, a
 * target language and a file extension. validate requires the task id, asset id and target
 * language in that order, then runs the base checks; the native id and extension may be empty.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

public class ReviewAssetTask extends AbsEvent {

    private String assetId;
    private String assetNativeId;
    private String assetTaskId;
    private String targetLanguageCode;
    private String fileExt;

    public String getAssetId() {
        return assetId;
    }

    public String getAssetNativeId() {
        return assetNativeId;
    }

    public String getAssetTaskId() {
        return assetTaskId;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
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

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setTargetLanguageCode(String targetLanguageCode) {
        this.targetLanguageCode = targetLanguageCode;
    }

    @Override
    public String validate() {
        // Only the first failure is returned. For example, an event lacking both the asset id and
        // the target language reports "Invalid asset ID." and reports the language only after the
        // asset id is set.
        if (assetTaskId == null || assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        if (assetId == null || assetId.length() == 0) {
            return "Invalid asset ID.";
        }
        if (targetLanguageCode == null || targetLanguageCode.length() == 0) {
            return "Invalid target language code.";
        }
        return super.validate();
    }

}
