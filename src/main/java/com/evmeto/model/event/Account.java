/*
 * Persisted account record for table accounts, naming the queue and storage back-ends an account
 * uses, its email and a key pair. Each key lives twice: encrypted in a mapped column and in clear
 * in a transient cache. Setters store the clear value and encrypt it at once through EncryptUtil,
 * while getters decrypt lazily on first read and keep the result. The local directory settings are
 * transient and live only in memory. Accounts convert to and from XML with XStream, and validate
 * lists every missing required setting rather than stopping at the first.
 */
package com.evmeto.model.event;

import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.util.EncryptUtil;
import com.evmeto.util.IdGenerator;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity
@Table(name = "accounts")
public class Account {

    /**
     * Returns the object the XML describes, cast to Account; XML for another allowed model type
     * fails at the cast.
     */
    public static Account fromXml(String xml) throws IOException{
        return (Account)getXStream().fromXML(xml);
    }

    /**
     * Only types under com.evmeto.model may be read back from XML.
     */
    private static XStream getXStream(){
        XStream xstream = new XStream();
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[] { "com.evmeto.model.**" });
        return xstream;
    }

    /**
     * XStream skips Java transient fields, so the XML holds the encrypted keys but neither the
     * clear copies nor the local directories; after fromXml the getters decrypt on demand.
     */
    public static String toXml(Account account) throws IOException{
        return getXStream().toXML(account);
    }

    /**
     * Generated at construction and used as the primary key; it must fit the 36-character column.
     * equals and hashCode use only this id.
     */
    @Id
    @Column(length = 36, nullable = false)
    private String id = IdGenerator.createId();

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "create_date", nullable = false)
    private Date createDate = new Date();

    @Column(name = "producer_id", length = 36)
    private String producerId;

    @Column(name = "provider_id", length = 36)
    private String providerId;

    private boolean active = true;

    @Column(length = 255)
    private String email;

    /**
     * Encrypted form of the public key; setPublicKey fills it, and the 128-character limit applies
     * to the encrypted text, not the clear key.
     */
    @Column(name = "public_key", length = 128)
    private String publicKey = null;

    @Transient
    private transient String clearPublicKey;

    @Column(name = "private_key", length = 128)
    private String privateKey;

    /**
     * Cache of the decrypted private key, skipped by JPA and serialization like the public-key
     * cache.
     */
    @Transient
    private transient String clearPrivateKey = null;

    /**
     * Stored as the constant's name, so renaming a QueueType constant leaves existing rows naming
     * a value that no longer exists.
     */
    @Column(name = "queue_type", length = 64, nullable = false)
    @Enumerated(EnumType.STRING)
    private QueueType queueType;

    @Column(name = "queue_endpoint", length = 512)
    private String queueEndpoint;

    /**
     * Stored by name as well, with the same rule for renaming StorageType constants.
     */
    @Column(name = "storage_type", length = 64, nullable = false)
    @Enumerated(EnumType.STRING)
    private StorageType storageType;

    @Column(name = "storage_bucket", length = 255)
    private String storageBucket;

    /**
     * Local settings, not persisted: where this account's files are read from and written to.
     */
    @Transient
    private transient String localSourceDirectory;

    @Transient
    private transient String localTargetDirectory;

    public Date getCreateDate() {
        return createDate;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getLocalSourceDirectory() {
        return localSourceDirectory;
    }

    public String getLocalTargetDirectory() {
        return localTargetDirectory;
    }

    public String getPrivateKey() {
        // After a load from the database or XML the cache is null, so the first call decrypts the
        // stored value and later calls return the cached clear key; the method returns null when
        // no key is stored.
        if (this.clearPrivateKey == null && this.privateKey != null) {
            this.clearPrivateKey = EncryptUtil.decryptKey(this.privateKey);
        }
        return clearPrivateKey;
    }

    public String getProducerId() {
        return producerId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getPublicKey() {
        // Same lazy decrypt and cache as getPrivateKey, applied to the public key.
        if (this.clearPublicKey == null && this.publicKey != null) {
            this.clearPublicKey = EncryptUtil.decryptKey(this.publicKey);
        }
        return clearPublicKey;
    }

    public String getQueueEndpoint() {
        return queueEndpoint;
    }

    public QueueType getQueueType() {
        return queueType;
    }

    public String getStorageBucket() {
        return storageBucket;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalSourceDirectory(String localSourceDirectory) {
        this.localSourceDirectory = localSourceDirectory;
    }

    public void setLocalTargetDirectory(String localTargetDirectory) {
        this.localTargetDirectory = localTargetDirectory;
    }

    public void setPrivateKey(String privateKey) {
        // The clear key becomes the cache, and a non-null key is encrypted into the persisted
        // field at once, so reading it back needs no decryption.
        this.clearPrivateKey = privateKey;
        if (this.clearPrivateKey != null) {
            this.privateKey = EncryptUtil.encryptKey(this.clearPrivateKey);
        }
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setPublicKey(String publicKey) {
        // Mirrors setPrivateKey: the cache takes the clear key, and a non-null key is encrypted
        // straight into the mapped field.
        this.clearPublicKey = publicKey;
        if (this.clearPublicKey != null) {
            this.publicKey = EncryptUtil.encryptKey(this.clearPublicKey);
        }
    }

    public void setQueueEndpoint(String queueEndpoint) {
        this.queueEndpoint = queueEndpoint;
    }

    public void setQueueType(QueueType queueType) {
        this.queueType = queueType;
    }

    public void setStorageBucket(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    public void setStorageType(StorageType storageType) {
        this.storageType = storageType;
    }

    public List<String> validate() {
        // Gathers every failure in order. For example, an account with both types set and both
        // keys set but a blank email yields the single message "No email was specified."
        List<String> errors = new ArrayList<String>();
        if (this.queueType == null) {
            errors.add("No queue type was specified.");
        }
        if (this.storageType == null) {
            errors.add("No storage type was specified.");
        }
        if (this.email == null || this.email.trim().length() == 0) {
            errors.add("No email was specified.");
        }
        // The keys are checked through their encrypted fields, and blank means empty after trim.
        if (this.publicKey == null || this.publicKey.trim().length() == 0) {
            errors.add("No public key was specified.");
        }
        if (this.privateKey == null || this.privateKey.trim().length() == 0) {
            errors.add("No private key was specified.");
        }
        // Returns null rather than an empty list when nothing fails, so callers must test for
        // null.
        return errors.size() == 0 ? null : errors;
    }

    @Override
    public boolean equals(final Object other) {
        // instanceof also rejects null, and a subclass instance with the same id counts as equal.
        if (!(other instanceof Account))
            return false;
        Account castOther = (Account) other;
        return new EqualsBuilder().append(this.id, castOther.id).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.id).toHashCode();
    }

}
