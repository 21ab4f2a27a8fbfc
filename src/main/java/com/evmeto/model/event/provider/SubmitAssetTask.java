/*
 * An event submitting an asset task's result, with a native state and a file extension. Only the
 * task ID is checked.
 */
package com.evmeto.model.event.provider;

import com.evmeto.model.event.AbsEvent;

public class SubmitAssetTask extends AbsEvent {

	private String assetTaskId;
	private String nativeState;
	private String fileExt;

	public String getAssetTaskId() {
		return assetTaskId;
	}

	public String getFileExt() {
		return fileExt;
	}

	public String getNativeState() {
		return nativeState;
	}

	public void setAssetTaskId(final String assetTaskId) {
		this.assetTaskId = assetTaskId;
	}

	public void setFileExt(final String fileExt) {
		this.fileExt = fileExt;
	}

	public void setNativeState(final String nativeState) {
		this.nativeState = nativeState;
	}

	/**
	 * nativeState and fileExt are not checked here and may be null. A null or empty task ID
	 * returns the message before the base class is consulted.
	 */
	@Override
	public String validate() {
		if (assetTaskId == null || assetTaskId.length() == 0) {
			return "Invalid asset task ID.";
		}

		return super.validate();
	}
}
