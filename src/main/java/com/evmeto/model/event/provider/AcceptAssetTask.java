/*
 * An event accepting an asset task, pairing the task ID with a native ID for that task.
 */
package com.evmeto.model.event.provider;

import com.evmeto.model.event.AbsEvent;

public class AcceptAssetTask extends AbsEvent {

	private String assetTaskId;
	private String assetTaskNativeId;

	public String getAssetTaskId() {
		return assetTaskId;
	}

	public String getAssetTaskNativeId() {
		return assetTaskNativeId;
	}

	public void setAssetTaskId(final String assetTaskId) {
		this.assetTaskId = assetTaskId;
	}

	public void setAssetTaskNativeId(final String assetTaskNativeId) {
		this.assetTaskNativeId = assetTaskNativeId;
	}

	/**
	 * Only the task ID is required. The native ID may be null or empty and still pass to the base
	 * check.
	 */
	@Override
	public String validate() {
		if (assetTaskId == null || assetTaskId.length() == 0) {
			return "Invalid asset task ID.";
		}

		return super.validate();
	}
}
