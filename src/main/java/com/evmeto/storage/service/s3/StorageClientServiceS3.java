/*
 * Implements the client operations with the AWS SDK S3 client. Each public operation goes through
 * the static call helper. It builds a fresh client from the access key and secret, runs one
 * lambda, closes the client and converts SDK, IO and unchecked IO failures to
 * StorageServiceException; the admin service uses the same helper. Uploads read the resolved
 * source file, and downloads stream the object into the resolved target file.
 */
package com.evmeto.storage.service.s3;

import com.evmeto.storage.service.AbsStorageClientService;
import com.evmeto.storage.service.StorageServiceException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.checksums.RequestChecksumCalculation;
import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;
import software.amazon.awssdk.services.s3.model.S3Object;

/**
 * The bucket is an S3 bucket name; the keys are the access key and the secret. The service address
 * is the SDK's own endpoint setting (the aws.endpointUrl system property or the AWS_ENDPOINT_URL
 * environment variable), addressed path-style.
 */
public class StorageClientServiceS3 extends AbsStorageClientService {

	interface S3Call<T> {
		T call(S3Client s3) throws IOException;
	}

	/**
	 * Runs the call on a new client; SDK and local file failures become StorageServiceException.
	 */
	static <T> T call(String accessKey, String secret, S3Call<T> call) throws StorageServiceException {
		// Path-style addressing puts the bucket name in the request path, not the host name, so a
		// custom endpoint needs no per-bucket host; the fixed region is used for request signing.
		try (S3Client s3 = S3Client.builder()
				.region(Region.US_EAST_1)
				.forcePathStyle(true)
				// Checksums only where S3 asks for them, as S3-compatible servers may not take more.
				.requestChecksumCalculation(RequestChecksumCalculation.WHEN_REQUIRED)
				.credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create(accessKey, secret)))
				.build()) {
			return call.call(s3);
		} catch (SdkException | IOException | UncheckedIOException e) {
			throw new StorageServiceException("S3 failed: " + e.getMessage());
		}
	}

	public String upload(String objectName, String sourceFile) throws StorageServiceException {
		log.debug("Upload to the S3 bucket: " + storageBucket + " - " + objectName);
		call(publicKey, privateKey, s3 -> s3.putObject(b -> b.bucket(storageBucket).key(objectName),
				RequestBody.fromFile(sourceFile(sourceFile))));
		return objectName;
	}

	public String download(String objectName, String targetDir) throws StorageServiceException {
		File file = targetFile(objectName, targetDir);
		log.debug("Download from the S3 bucket: " + storageBucket + " - " + objectName + " to: " + file);
		call(publicKey, privateKey, s3 -> {
			// getObject gives a stream of the object body, which copyInputStreamToFile closes
			// after writing; a missing key throws an SDK exception that call converts.
			FileUtils.copyInputStreamToFile(s3.getObject(b -> b.bucket(storageBucket).key(objectName)), file);
			return file;
		});
		return file.getPath();
	}

	public String[] listStorageObjectsByPrefix(String prefix) throws StorageServiceException {
		// The paginator fetches further pages as the stream is consumed, so keys beyond the first
		// page are included.
		return call(publicKey, privateKey, s3 -> s3.listObjectsV2Paginator(b -> b.bucket(storageBucket).prefix(prefix))
				.contents().stream().map(S3Object::key).toArray(String[]::new));
	}

	public boolean storageObjectExists(String objectName) throws StorageServiceException {
		return call(publicKey, privateKey, s3 -> {
			try {
				s3.headObject(b -> b.bucket(storageBucket).key(objectName));
				return true;
			} catch (NoSuchKeyException e) {
				return false;
			}
		});
	}

	public void deleteStorageObject(String objectName) throws StorageServiceException {
		log.debug("Delete from the S3 bucket: " + storageBucket + " - " + objectName);
		// S3 deleteObject succeeds on a missing key, so this check makes deletion fail on a
		// missing object as the other implementations do; the check and the delete use separate
		// clients.
		if (!storageObjectExists(objectName)) {
			throw new StorageServiceException("No such object: " + objectName);
		}
		call(publicKey, privateKey, s3 -> s3.deleteObject(b -> b.bucket(storageBucket).key(objectName)));
	}
}
