/*
 * Tests sending and receiving events on Mock queues with FS storage. Each test gets its own
 * temporary folder, an injector, and a producer and a provider account whose buckets are folders
 * under that temporary folder. The receivers bound in setUp record a label for each event they
 * handle, into the shared received list. waiting reads an account's queue back as events, and
 * objects lists a bucket's files. Together these let each test check what was published, what was
 * uploaded and which receiver was called.
 */
package com.evmeto.service.event.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.TestSupport;
import com.evmeto.factory.QueueSubscriberServiceFactory;
import com.evmeto.model.enm.QueueType;
import com.evmeto.model.enm.StorageType;
import com.evmeto.model.event.AbsEvent;
import com.evmeto.model.event.Account;
import com.evmeto.model.event.platform.ApprovedAssetTask;
import com.evmeto.model.event.platform.CanceledAssetTask;
import com.evmeto.model.event.platform.CanceledSupportAsset;
import com.evmeto.model.event.platform.CompletedProject;
import com.evmeto.model.event.platform.ProcessingError;
import com.evmeto.model.event.platform.RejectedAssetTask;
import com.evmeto.model.event.platform.ReviewAssetTask;
import com.evmeto.model.event.platform.StartAssetTask;
import com.evmeto.model.event.platform.StartSupportAsset;
import com.evmeto.model.event.platform.UpdatedAssetTaskState;
import com.evmeto.model.event.producer.ApproveAssetTask;
import com.evmeto.model.event.producer.CancelAssetTask;
import com.evmeto.model.event.producer.CreateAsset;
import com.evmeto.model.event.provider.AcceptAssetTask;
import com.evmeto.model.event.provider.SubmitAssetTask;
import com.evmeto.module.MockModule;
import com.evmeto.queue.model.Message;
import com.evmeto.service.event.AbsEventClient;
import com.evmeto.service.event.EventListener;
import com.evmeto.service.event.EventServiceException;
import com.evmeto.service.event.ProducerReceiver;
import com.evmeto.service.event.ProducerSender;
import com.evmeto.service.event.ProviderReceiver;
import com.evmeto.service.event.ProviderSender;
import com.evmeto.storage.service.StorageServiceException;
import com.google.inject.AbstractModule;
import com.google.inject.Injector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sending events, the two senders and the event listener, on the Mock queue and FS storage.
 */
class SendReceiveTest {

	@TempDir
	Path dir;

	/**
	 * Each receiver handler appends a label here, and the listener test compares these labels
	 * after sorting.
	 */
	private final List<String> received = new ArrayList<String>();
	private Injector injector;
	private Account producer;
	private Account provider;

	@BeforeEach
	void setUp() throws Exception {
		injector = TestSupport.injector(dir, new MockModule(), new AbstractModule() {
			@Override
			protected void configure() {
				bind(ProducerReceiver.class).toInstance(new ProducerReceiver() {
					// Each handler records "<side> <event class>", so the test can tell which
					// receiver got which event.
					public void receiveEvent(CompletedProject event) { received.add("producer CompletedProject"); }
					public void receiveEvent(ProcessingError event) { received.add("producer ProcessingError"); }
					public void receiveEvent(UpdatedAssetTaskState event) { received.add("producer UpdatedAssetTaskState"); }
					// This handler always fails with a storage error, so the listener test can see
					// how a receiver failure reaches its caller.
					public void receiveEvent(ReviewAssetTask event) throws StorageServiceException {
						throw new StorageServiceException("review failed");
					}
				});
				bind(ProviderReceiver.class).toInstance(new ProviderReceiver() {
					public void receiveEvent(ApprovedAssetTask event) { received.add("provider ApprovedAssetTask"); }
					public void receiveEvent(CanceledAssetTask event) { received.add("provider CanceledAssetTask"); }
					public void receiveEvent(CanceledSupportAsset event) { received.add("provider CanceledSupportAsset"); }
					public void receiveEvent(ProcessingError event) { received.add("provider ProcessingError"); }
					public void receiveEvent(RejectedAssetTask event) { received.add("provider RejectedAssetTask"); }
					public void receiveEvent(StartAssetTask event) { received.add("provider StartAssetTask"); }
					public void receiveEvent(StartSupportAsset event) { received.add("provider StartSupportAsset"); }
				});
			}
		});
		// Mock queues are shared in the JVM, so each test has queues of its own.
		producer = TestSupport.saveAccount(injector, true, QueueType.Mock, "producer-" + dir, StorageType.FS,
				dir.resolve("producer").toString());
		// The producer's bucket is the "producer" folder and the provider's is the "provider"
		// folder, which is what objects lists.
		provider = TestSupport.saveAccount(injector, false, QueueType.Mock, "provider-" + dir, StorageType.FS,
				dir.resolve("provider").toString());
	}

	/**
	 * Sets the source and target accounts and returns the same event, keeping its type, so events
	 * can be built inline.
	 */
	private <T extends AbsEvent> T address(T event, Account from, Account to) {
		event.setSourceAccountId(from.getId());
		event.setTargetAccountId(to.getId());
		return event;
	}

	/**
	 * Reads the account's queue with receiveMessages(10) and parses each message body back into an
	 * event, keeping the queue order.
	 */
	private List<AbsEvent> waiting(Account account) throws Exception {
		List<AbsEvent> events = new ArrayList<AbsEvent>();
		for (Message message : injector.getInstance(QueueSubscriberServiceFactory.class)
				.getQueueSubscriberService(account.getId()).receiveMessages(10)) {
			events.add(AbsEvent.fromXml(message.getBody()));
		}
		return events;
	}

	private String[] objects(String bucket) {
		// File.list returns null when the folder does not exist, for example before anything has
		// been uploaded, so that case becomes an empty array.
		String[] names = dir.resolve(bucket).toFile().list();
		return names == null ? new String[0] : names;
	}

	@Test
	void sendEventPublishesOnlyValidEventsToTheTargetQueue() throws Exception {
		AbsEventClient client = injector.getInstance(ProducerSenderImpl.class);
		StartAssetTask invalid = address(new StartAssetTask(), producer, provider);
		// An invalid event is refused before it is published, so the provider's queue stays empty.
		assertThrows(EventServiceException.class, () -> client.sendEvent(invalid));
		assertTrue(waiting(provider).isEmpty());

		StartAssetTask start = address(new StartAssetTask(), producer, provider);
		start.setAssetTaskId("task-1");
		start.setAssetId("asset-1");
		start.setProjectId("project-1");
		start.setSourceLanguageCode("en");
		start.setTargetLanguageCode("fr");
		client.sendEvent(start);
		// The valid event reaches only the target account's queue, equal to the event sent.
		assertEquals(List.of(start), waiting(provider));
		assertTrue(waiting(producer).isEmpty());
	}

	@Test
	void producerSenderUploadsContentBeforeSending() throws Exception {
		ProducerSender sender = injector.getInstance(ProducerSender.class);
		CreateAsset asset = address(new CreateAsset(), producer, provider);
		asset.setName("Welcome");
		asset.setSourceLanguageCode("en");
		asset.setTargetLanguageCodes(new String[] { "fr" });
		asset.setFileExt("txt");
		Files.createDirectories(dir.resolve("source/fr"));
		// The content is read from source/<language>/<assetId>.<ext> under the test folder and
		// uploaded to the producer's bucket as <assetId>.<ext>.
		Files.writeString(dir.resolve("source/fr/" + asset.getAssetId() + ".txt"), "Bienvenue");
		sender.sendEvent(asset, "fr");
		assertEquals("Bienvenue", Files.readString(dir.resolve("producer/" + asset.getAssetId() + ".txt")));

		// Without withContent an approval uploads nothing; an invalid event is refused first.
		ApproveAssetTask approve = address(new ApproveAssetTask(), producer, provider);
		approve.setAssetTaskId("task-1");
		approve.setFileExt("txt");
		// Without withContent the approval is only published; nothing more is uploaded.
		sender.sendEvent(approve, "fr");
		ApproveAssetTask invalid = address(new ApproveAssetTask(), producer, provider);
		invalid.setFileExt("txt");
		invalid.setWithContent(true);
		// The invalid approval asks for content but is refused before any upload, so the bucket
		// still holds just the asset's file.
		assertThrows(EventServiceException.class, () -> sender.sendEvent(invalid, "fr"));
		assertEquals(1, objects("producer").length);

		CancelAssetTask cancel = address(new CancelAssetTask(), producer, provider);
		cancel.setAssetTaskId("task-1");
		sender.sendEvent(cancel);
		// The queue holds the three sent events in send order, and the refused event is not among
		// them.
		assertEquals(List.of(asset, approve, cancel), waiting(provider));
	}

	@Test
	void providerSenderUploadsTheTranslationAsAVersion() throws Exception {
		ProviderSender sender = injector.getInstance(ProviderSender.class);
		SubmitAssetTask submit = address(new SubmitAssetTask(), provider, producer);
		submit.setAssetTaskId("task-1");
		submit.setFileExt("txt");
		Files.createDirectories(dir.resolve("source/fr"));
		// The provider's content file is named after the asset task ID rather than the asset ID.
		Files.writeString(dir.resolve("source/fr/task-1.txt"), "Bienvenue");
		sender.sendEvent(submit, "fr");
		// The uploaded name puts a number between the task ID and the extension, as in
		// task-1-<digits>.txt.
		assertTrue(objects("provider")[0].matches("task-1-\\d+\\.txt"));

		AcceptAssetTask accept = address(new AcceptAssetTask(), provider, producer);
		accept.setAssetTaskId("task-1");
		sender.sendEvent(accept);
		assertEquals(List.of(submit, accept), waiting(producer));
	}

	@Test
	void listenerHandsEachPlatformEventToItsReceiver() throws Exception {
		// ProducerSenderImpl is used here only as a client that puts platform events onto either
		// account's queue.
		AbsEventClient platform = injector.getInstance(ProducerSenderImpl.class);
		CompletedProject completed = address(new CompletedProject(), provider, producer);
		completed.setProjectId("project-1");
		ProcessingError toProducer = address(new ProcessingError(), provider, producer);
		toProducer.setFailedEventId("event-1");
		toProducer.setErrorMessage("No such asset.");
		CanceledAssetTask canceled = address(new CanceledAssetTask(), producer, provider);
		canceled.setAssetTaskId("task-1");
		ProcessingError toProvider = address(new ProcessingError(), producer, provider);
		toProvider.setFailedEventId("event-2");
		toProvider.setErrorMessage("No such task.");
		// AcceptAssetTask has no handler in either receiver, so it adds no label to the list.
		AcceptAssetTask notPlatform = address(new AcceptAssetTask(), producer, provider);
		notPlatform.setAssetTaskId("task-1");
		for (AbsEvent event : new AbsEvent[] { completed, toProducer, canceled, toProvider, notPlatform }) {
			platform.sendEvent(event);
		}
		injector.getInstance(EventListener.class).checkMessages(10);
		// Sorting removes any dependence on the order in which the two queues are checked; only
		// the four platform events produce labels.
		assertEquals(List.of("producer CompletedProject", "producer ProcessingError", "provider CanceledAssetTask",
				"provider ProcessingError"), received.stream().sorted().collect(Collectors.toList()));

		// A receiver's storage failure surfaces as an event failure.
		ReviewAssetTask review = address(new ReviewAssetTask(), provider, producer);
		review.setAssetTaskId("task-1");
		review.setAssetId("asset-1");
		review.setTargetLanguageCode("fr");
		platform.sendEvent(review);
		// The StorageServiceException thrown by the review handler reaches the caller of
		// checkMessages as an EventServiceException.
		assertThrows(EventServiceException.class, () -> injector.getInstance(EventListener.class).checkMessages(10));
	}
}
