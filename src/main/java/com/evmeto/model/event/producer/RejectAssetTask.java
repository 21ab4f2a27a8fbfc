/*
 * An event carrying what is needed to reject an asset task: the task ID, a review note, a content
 * flag and a file extension. It has the same fields and check as the approval event.
 */
package com.evmeto.model.event.producer;

import com.evmeto.model.event.AbsEvent;

public class RejectAssetTask extends AbsEvent {

	private String assetTaskId;
	private String reviewNote;
	private boolean withContent;
	private String fileExt;

	public String getAssetTaskId() {
		return assetTaskId;
	}

	public String getFileExt() {
		return fileExt;
	}

	public String getReviewNote() {
		return reviewNote;
	}

	public boolean isWithContent() {
		return withContent;
	}

	public void setAssetTaskId(final String assetTaskId) {
		this.assetTaskId = assetTaskId;
	}

	public void setFileExt(final String fileExt) {
		this.fileExt = fileExt;
	}

	public void setReviewNote(final String reviewNote) {
		this.reviewNote = reviewNote;
	}

	public void setWithContent(final boolean withContent) {
		this.withContent = withContent;
	}

	/**
	 * Returns "Invalid asset task ID." for a null or zero-length ID. Otherwise the base class
	 * result stands. The review note is not required here.
	 */
	@Override
	public String validate() {
		if (assetTaskId == null || assetTaskId.length() == 0) {
			return "Invalid asset task ID.";
		}

		return super.validate();
	}
}
