/*
 * Base for the event classes: it gives each event a generated id, a creation time and source and
 * target account ids, and it converts events to and from XML through XStream. Identity rests on
 * the event id alone. equals accepts any IEvent with the same id, and hashCode follows the id,
 * falling back to the identity hash when the id is null. validate returns the first problem as a
 * message, or null when the event passes; subclasses check their own fields first and then
 * delegate here.
 */
package com.evmeto.model.event;

import com.evmeto.util.IdGenerator;
import com.thoughtworks.xstream.XStream;

import java.util.Date;

public abstract class AbsEvent implements IEvent {

    /**
     * Returns whatever object the XML describes, cast to AbsEvent; XML for an allowed model type
     * that is not an event fails at the cast.
     */
    public static AbsEvent fromXml(String event){
        return (AbsEvent) getXStream().fromXML(event);
    }

    /**
     * Builds a new XStream on every call with default security, allowing only types under
     * com.evmeto.model; event classes in other packages will not deserialize.
     */
    public static XStream getXStream(){
        XStream xstream = new XStream();
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[] { "com.evmeto.model.**" });
        return xstream;
    }

    /**
     * XStream writes the concrete class name into the XML, which lets fromXml rebuild the same
     * subclass.
     */
    public static String toXml(AbsEvent event) {
        return getXStream().toXML(event);
    }

    /**
     * Assigned at construction, so a new event has an id before any setter runs; it is protected
     * so subclasses can reach it.
     */
    protected String eventId = IdGenerator.createId();

    /**
     * Defaults to the moment of construction; validate fails on it only after setCreateDate(null).
     */
    private Date createDate = new Date();
    private String sourceAccountId;
    private String targetAccountId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof IEvent)) return false;

        IEvent other = (IEvent)o;
        // An event with a null id equals only itself, through the identity check above; otherwise
        // any IEvent with the same id matches, even one of another class.
        return eventId == null
                ? false
                : eventId.equals(other.getEventId());
    }

    @Override
    public Date getCreateDate() {
        return createDate;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getSourceAccountId() {
        return sourceAccountId;
    }

    @Override
    public String getTargetAccountId() {
        return this.targetAccountId;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals. An id-less event hashes by identity, so changing the id while
        // the event is a HashSet element or map key leaves it under its old hash.
        return eventId != null
                ? eventId.hashCode()
                : super.hashCode();
    }

    @Override
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void setSourceAccountId(String sourceAccountId){
        this.sourceAccountId = sourceAccountId;
    }

    @Override
    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[eventId=" + eventId + "]";
    }

    @Override
    public String validate() {
        // Checks in a fixed order and returns the first failure. The target account is never
        // checked, so an event with a null target still returns null here.
        if (eventId == null || eventId.length() == 0) {
            return "Invalid event identifier.";
        }
        if (createDate == null) {
            return "Invalid event create date.";
        }
        if (sourceAccountId == null || sourceAccountId.length() == 0) {
            return "Invalid source account identifier.";
        }
        return null;
    }

}
