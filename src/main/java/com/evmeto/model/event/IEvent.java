/*
 * Contract for events: an id, a creation date, source and target account ids, and validate, which
 * AbsEvent implements by returning a problem message or null.
 */
package com.evmeto.model.event;

import java.util.Date;

public interface IEvent {

    public String getEventId();
    public void setEventId(String eventId);

    public Date getCreateDate();
    public void setCreateDate(Date createDate);

    public String getSourceAccountId();
    public void setSourceAccountId(String senderId);

    public String getTargetAccountId();
    public void setTargetAccountId(String recipientId);

    public String validate();

}
