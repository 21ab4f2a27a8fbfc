/*
 * Event naming a failed event and the error it met. validate returns the first problem as a
 * message, checking the failed event ID before the error message, and only then defers to the base
 * checks.
 */
package com.evmeto.model.event.platform;

import com.evmeto.model.event.AbsEvent;

/**
 * Reports an event that failed: the failed event's ID and the error message.
 */
public class ProcessingError extends AbsEvent {

    private String failedEventId;
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFailedEventId() {
        return failedEventId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFailedEventId(String failedEventId) {
        this.failedEventId = failedEventId;
    }

    @Override
    public String validate() {
        // Null and empty both fail. A blank string such as " " passes, since only the length is
        // checked.
        if (failedEventId == null || failedEventId.length() == 0) {
            return "Invalid failed event ID.";
        }
        if (errorMessage == null || errorMessage.length() == 0) {
            return "Invalid error message.";
        }
        return super.validate();
    }

}
