/*
 * Event cancelling a support asset by its id; validate requires that id first, then runs the base
 * checks on event id, date and source account.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

public class CanceledSupportAsset extends AbsEvent {

    private String supportAssetId;

    public String getSupportAssetId() {
        return supportAssetId;
    }

    public void setSupportAssetId(String supportAssetId) {
        this.supportAssetId = supportAssetId;
    }

    @Override
    public String validate() {
        if (supportAssetId == null || supportAssetId.length() == 0) {
            return "Invalid support asset ID.";
        }
        return super.validate();
    }

}
