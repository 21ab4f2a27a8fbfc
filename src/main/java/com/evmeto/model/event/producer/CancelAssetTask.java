package com.evmeto.model.event.producer;

import com.evmeto.model.event.AbsEvent;

/**
 * Event requesting the cancellation of an asset task.
 */
public class CancelAssetTask extends AbsEvent {

    /**
     * No ID is generated here, so validate fails until the ID supplied when the task was created
     * is set.
     */
    private String assetTaskId;

    /**
     * Gets the ID of the asset task.
     * 
     * @return Returns the ID of the asset task supplied when this asset task was
     *         created.
     */
    public String getAssetTaskId() {
        return this.assetTaskId;
    }

    /**
     * Sets the ID of the asset task.
     * 
     * @param assetTaskId
     *            the ID of the asset task supplied when this asset task was
     *            created.
     */
    public void setAssetTaskId(String assetTaskId) {
        this.assetTaskId = assetTaskId;
    }

    /**
     * Validates this object
     * 
     * @return Returns a reason for invalidation, otherwise the result of the
     *         base validation.
     */
    @Override
    public String validate() {

        // Null and empty both fail. The base checks run only when an ID is present.
        if (this.assetTaskId == null || this.assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        
        return super.validate();
    }
}
