/*
 * An event naming, by ID, the support asset to cancel.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.event.AbsEvent;

public class CancelSupportAsset extends AbsEvent {

	private String supportAssetId;

	public String getSupportAssetId() {
		return supportAssetId;
	}

	public void setSupportAssetId(final String supportAssetId) {
		this.supportAssetId = supportAssetId;
	}

	/**
	 * A null or empty ID fails here. Any other value, even " ", is passed on to the base class
	 * check.
	 */
	@Override
	public String validate() {
		if (supportAssetId == null || supportAssetId.length() == 0) {
			return "Invalid support asset ID.";
		}

		return super.validate();
	}
}
