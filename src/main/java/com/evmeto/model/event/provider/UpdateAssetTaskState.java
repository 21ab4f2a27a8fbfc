/*
 * An event reporting an asset task's new native state, with an optional ETA date and notes.
 */
package com.evmeto.model.event.provider;

import com.evmeto.model.event.AbsEvent;

import java.util.Date;

public class UpdateAssetTaskState extends AbsEvent {

	private String assetTaskId;
	private String nativeState;
	private Date eta;
	private String notes;

	public String getAssetTaskId() {
		return assetTaskId;
	}

	public Date getEta() {
		return eta;
	}

	public String getNativeState() {
		return nativeState;
	}

	public String getNotes() {
		return notes;
	}

	public void setAssetTaskId(final String assetTaskId) {
		this.assetTaskId = assetTaskId;
	}

	public void setEta(final Date eta) {
		this.eta = eta;
	}

	public void setNativeState(final String nativeState) {
		this.nativeState = nativeState;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	/**
	 * Requires both the task ID and the native state, checked in that order. With both missing,
	 * only the ID message is returned. eta and notes may be null. The base class decides only when
	 * both checks pass.
	 */
	@Override
	public String validate() {
		if (assetTaskId == null || assetTaskId.length() == 0) {
			return "Invalid asset task ID.";
		}

		if (nativeState == null || nativeState.length() == 0) {
			return "Invalid native state.";
		}

		return super.validate();
	}
}
