/*
 * Storage back-ends an account can use; Account stores the constant's name in its storage_type
 * column.
 */
package com.evmeto.model.enm;

public enum StorageType {

    Mock, S3, FTP, FS

}
