/*
 * Administers FTP buckets through StorageClientServiceFtp.call, which connects, logs in with the
 * two keys, passes the folder part of the bucket URI and disconnects.
 */
package com.evmeto.storage.service.ftp;

import com.evmeto.storage.service.AbsStorageService;
import com.evmeto.storage.service.StorageAdminService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.IOException;

/**
 * Makes and removes the folder of an FTP bucket, ftp://host:port/folder.
 */
public class StorageAdminServiceFtp extends AbsStorageService implements StorageAdminService {

	public void createStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Create the FTP folder: " + storageBucket);
		StorageClientServiceFtp.call(storageBucket, publicKey, privateKey, (ftp, folder) -> {
			// A false result means the server refused; the IOException carries its reply text,
			// which call turns into a StorageServiceException.
			if (!ftp.makeDirectory(folder)) {
				throw new IOException(ftp.getReplyString());
			}
			return folder;
		});
	}

	public void deleteStorageBucket(String storageBucket) throws StorageServiceException {
		log.debug("Delete the FTP folder: " + storageBucket);
		StorageClientServiceFtp.call(storageBucket, publicKey, privateKey, (ftp, folder) -> {
			if (!ftp.removeDirectory(folder)) {
				throw new IOException(ftp.getReplyString());
			}
			return folder;
		});
	}
}
