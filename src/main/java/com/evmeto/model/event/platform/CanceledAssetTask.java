/*
 * Event cancelling an asset task by its id; validate requires that id, then runs the base checks
 * on event id, date and source account.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

public class CanceledAssetTask extends AbsEvent {

    private String assetTaskId;

    public String getAssetTaskId() {
        return assetTaskId;
    }

    public void setAssetTaskId(String assetTaskId) {
        this.assetTaskId = assetTaskId;
    }

    @Override
    public String validate() {
        if (assetTaskId == null || assetTaskId.length() == 0) {
            return "Invalid asset task ID.";
        }
        return super.validate();
    }

}
