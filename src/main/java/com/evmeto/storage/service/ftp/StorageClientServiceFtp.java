/*
 * Implements the client operations against a folder on an FTP server. Each public operation opens
 * its own session through the static call helper: it parses the bucket as a URI, connects, logs in
 * with the public and private keys, switches to passive binary transfers, runs one lambda with the
 * folder path and disconnects once connected. The admin service reuses the same helper. Object
 * paths are the folder, a slash and the name, and IOExceptions from a lambda surface as
 * StorageServiceException.
 */
package com.evmeto.storage.service.ftp;

import com.evmeto.storage.service.AbsStorageClientService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * The bucket is ftp://host:port/folder and each object a file in the folder; the keys are the user
 * name and the password. Files go in binary mode, passive.
 */
public class StorageClientServiceFtp extends AbsStorageClientService {

	interface FtpCall<T> {
		T call(FTPClient ftp, String folder) throws IOException;
	}

	/**
	 * Logs in to the server of the bucket, runs the call with the bucket's folder and disconnects;
	 * failures become StorageServiceException.
	 */
	static <T> T call(String storageBucket, String userName, String password, FtpCall<T> call)
			throws StorageServiceException {
		URI uri = URI.create(storageBucket);
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(uri.getHost(), uri.getPort() == -1 ? FTP.DEFAULT_PORT : uri.getPort());
			try {
				if (!ftp.login(userName, password)) {
					throw new IOException("Login refused: " + ftp.getReplyString());
				}
				ftp.enterLocalPassiveMode();
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				return call.call(ftp, uri.getPath().substring(1));
			} finally {
				ftp.disconnect();
			}
		} catch (IOException e) {
			throw new StorageServiceException("FTP failed on: " + storageBucket + " - " + e.getMessage());
		}
	}

	public String upload(String objectName, String sourceFile) throws StorageServiceException {
		log.debug("Upload to: " + storageBucket + " - " + objectName);
		return call(storageBucket, publicKey, privateKey, (ftp, folder) -> {
			try (InputStream in = new FileInputStream(sourceFile(sourceFile))) {
				if (!ftp.storeFile(folder + "/" + objectName, in)) {
					throw new IOException(ftp.getReplyString());
				}
			}
			return objectName;
		});
	}

	public String download(String objectName, String targetDir) throws StorageServiceException {
		// The target file is resolved and its directory made before connecting, so the directory
		// remains even when the download fails.
		File file = targetFile(objectName, targetDir);
		log.debug("Download from: " + storageBucket + " - " + objectName + " to: " + file);
		return call(storageBucket, publicKey, privateKey, (ftp, folder) -> {
			boolean retrieved;
			try (OutputStream out = new FileOutputStream(file)) {
				retrieved = ftp.retrieveFile(folder + "/" + objectName, out);
			}
			// The stream is closed before this check, so a failed retrieve can delete the empty or
			// partial file and leave nothing stale in the target directory.
			if (!retrieved) {
				file.delete();
				throw new IOException("No such object: " + objectName + " - " + ftp.getReplyString());
			}
			return file.getPath();
		});
	}

	public String[] listStorageObjectsByPrefix(String prefix) throws StorageServiceException {
		return call(storageBucket, publicKey, privateKey, (ftp, folder) -> Arrays.stream(ftp.listFiles(folder))
				.filter(FTPFile::isFile).map(FTPFile::getName).filter(name -> name.startsWith(prefix))
				.toArray(String[]::new));
	}

	public boolean storageObjectExists(String objectName) throws StorageServiceException {
		// Lists with the name itself as the prefix and then needs an exact match, so asset.txt is
		// not reported present only because asset.txt.bak exists.
		return Arrays.asList(listStorageObjectsByPrefix(objectName)).contains(objectName);
	}

	public void deleteStorageObject(String objectName) throws StorageServiceException {
		log.debug("Delete from: " + storageBucket + " - " + objectName);
		call(storageBucket, publicKey, privateKey, (ftp, folder) -> {
			if (!ftp.deleteFile(folder + "/" + objectName)) {
				throw new IOException("No such object: " + objectName + " - " + ftp.getReplyString());
			}
			return objectName;
		});
	}
}
