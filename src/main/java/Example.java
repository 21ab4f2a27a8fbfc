/*
 * Builds an injector from MockModule plus a module binding two receivers that print every event
 * they get, then saves the producer and provider accounts. It writes the producer's French source
 * file and sends a CreateAsset for it. It then sends a StartAssetTask through the same client and
 * reads every account's queue once. Accounts are saved before the listener runs because the
 * listener finds the queues to read by listing the saved accounts.
 */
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
import com.evmeto.model.event.producer.CreateAsset;
import com.evmeto.module.MockModule;
import com.evmeto.provider.SourceAccountProvider;
import com.evmeto.provider.TargetAccountProvider;
import com.evmeto.service.event.AbsEventClient;
import com.evmeto.service.event.AccountManager;
import com.evmeto.service.event.EventListener;
import com.evmeto.service.event.ProducerReceiver;
import com.evmeto.service.event.ProducerSender;
import com.evmeto.service.event.ProviderReceiver;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * A producer sends an asset to a provider, the platform starts the provider's task, and the
 * provider's receiver gets it; on the Mock queue, with the shipped accounts and their FS storage.
 */
public class Example {
	public static void main (String [] args) throws Exception {
		// An EventListenerImpl built by this injector takes these two receiver instances in its
		// constructor, so every event it dispatches ends up printed here.
		Injector injector = Guice.createInjector(new MockModule(), new AbstractModule() {
			@Override
			protected void configure() {
				bind(ProducerReceiver.class).toInstance(new ProducerReceiver() {
					public void receiveEvent(CompletedProject event) { System.out.println("Producer got: " + event); }
					public void receiveEvent(ProcessingError event) { System.out.println("Producer got: " + event); }
					public void receiveEvent(UpdatedAssetTaskState event) { System.out.println("Producer got: " + event); }
					public void receiveEvent(ReviewAssetTask event) { System.out.println("Producer got: " + event); }
				});
				bind(ProviderReceiver.class).toInstance(new ProviderReceiver() {
					public void receiveEvent(ApprovedAssetTask event) { System.out.println("Provider got: " + event); }
					public void receiveEvent(CanceledAssetTask event) { System.out.println("Provider got: " + event); }
					public void receiveEvent(CanceledSupportAsset event) { System.out.println("Provider got: " + event); }
					public void receiveEvent(ProcessingError event) { System.out.println("Provider got: " + event); }
					public void receiveEvent(RejectedAssetTask event) { System.out.println("Provider got: " + event); }
					// This is the only handler that also prints a field, the asset id, because
					// StartAssetTask is the event this example sends to the provider.
					public void receiveEvent(StartAssetTask event) {
						System.out.println("Provider got: " + event + " for the asset " + event.getAssetId());
					}
					public void receiveEvent(StartSupportAsset event) { System.out.println("Provider got: " + event); }
				});
			}
		});
		AccountManager accountManager = injector.getInstance(AccountManager.class);
		// saveAccount validates the account, writes it as XML and returns it with its local
		// directories set from the connection context. That is why getLocalSourceDirectory works
		// on the result below.
		Account producer = accountManager.saveAccount(new SourceAccountProvider().get());
		Account provider = accountManager.saveAccount(new TargetAccountProvider().get());

		// The producer's content for French: <source directory>/fr/<asset id>.txt
		CreateAsset createAsset = new CreateAsset();
		createAsset.setName("Welcome text");
		createAsset.setSourceLanguageCode("en");
		createAsset.setTargetLanguageCodes(new String[] { "fr" });
		createAsset.setFileExt("txt");
		createAsset.setSourceAccountId(producer.getId());
		createAsset.setTargetAccountId(provider.getId());
		// The file is written before sendEvent because sending a CreateAsset uploads its content
		// first.
		FileUtils.writeStringToFile(new File(producer.getLocalSourceDirectory(), "fr/" + createAsset.getAssetId() + ".txt"),
				"Welcome to our shop.", "UTF-8");
		ProducerSender producerSender = injector.getInstance(ProducerSender.class);
		producerSender.sendEvent(createAsset, "fr");

		// The platform's part: start the provider's task for the asset.
		StartAssetTask startAssetTask = new StartAssetTask();
		// The task id is the asset id plus "-fr"; for an asset id "a1" it is "a1-fr".
		startAssetTask.setAssetTaskId(createAsset.getAssetId() + "-fr");
		startAssetTask.setAssetId(createAsset.getAssetId());
		startAssetTask.setProjectId("example-project");
		startAssetTask.setSourceLanguageCode("en");
		startAssetTask.setTargetLanguageCode("fr");
		startAssetTask.setSourceAccountId(producer.getId());
		startAssetTask.setTargetAccountId(provider.getId());
		((AbsEventClient) producerSender).sendEvent(startAssetTask);

		// Each saved account's queue is read once, and each read waits up to 1000 ms for a
		// message. A StartAssetTask found on any of those queues goes to the provider receiver,
		// whatever the account.
		injector.getInstance(EventListener.class).checkMessages(1000);
		// The path is only built and printed; whether a file exists there is not checked.
		System.out.println("The asset's content was stored as: "
				+ new File(producer.getStorageBucket(), createAsset.getAssetId() + ".txt"));
	}
}
