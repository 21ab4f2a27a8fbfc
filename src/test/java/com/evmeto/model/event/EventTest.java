/*
 * Tests for the event model. validate returns the first problem it finds as one message, or null
 * when there is none. AbsEvent.toXml and fromXml carry events from the platform, producer and
 * provider packages through XML without losing their fields. fromXml refuses a class outside the
 * event model with ForbiddenClassException. Events are built fresh in each test, and only their
 * setters shape what validate reports next.
 */
package com.evmeto.model.event;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evmeto.model.enm.ContentType;
import com.evmeto.model.event.platform.ApprovedAssetTask;
import com.evmeto.model.event.platform.CanceledSupportAsset;
import com.evmeto.model.event.platform.CompleteProject;
import com.evmeto.model.event.platform.CompletedProject;
import com.evmeto.model.event.platform.CreateAssetTask;
import com.evmeto.model.event.platform.ProcessingError;
import com.evmeto.model.event.platform.ReviewAssetTask;
import com.evmeto.model.event.platform.StartAssetTask;
import com.evmeto.model.event.platform.StartSupportAsset;
import com.evmeto.model.event.platform.UpdatedAssetTaskState;
import com.evmeto.model.event.producer.CancelProject;
import com.evmeto.model.event.producer.CreateAsset;
import com.evmeto.model.event.producer.CreateSupportAsset;
import com.evmeto.model.event.producer.SubmitProject;
import com.evmeto.model.event.provider.AcceptAssetTask;
import com.evmeto.model.event.provider.UpdateAssetTaskState;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.util.Date;

import org.junit.jupiter.api.Test;

class EventTest {

	@Test
	void validateReturnsTheFirstProblem() {
		// Each event is validated with nothing set, so each message shows which check that event
		// class runs first.
		assertEquals("Invalid asset task ID.", new ApprovedAssetTask().validate());
		assertEquals("Invalid support asset ID.", new CanceledSupportAsset().validate());
		assertEquals("Invalid project ID.", new CompleteProject().validate());
		assertEquals("Invalid project ID.", new CompletedProject().validate());
		assertEquals("Invalid producer ID.", new CreateAssetTask().validate());
		assertEquals("Invalid asset task ID.", new ReviewAssetTask().validate());
		// withTask fills the asset task ID first, so that check passes and the native-state check
		// is the one reported.
		assertEquals("Invalid native state.", withTask(new UpdatedAssetTaskState()).validate());
		assertEquals("Invalid project ID.", new CancelProject().validate());
		assertEquals("Invalid asset name.", new CreateSupportAsset().validate());
		assertEquals("Invalid name.", new SubmitProject().validate());
		assertEquals("Invalid asset task ID.", new AcceptAssetTask().validate());

		ProcessingError error = new ProcessingError();
		assertEquals("Invalid failed event ID.", error.validate());
		// Once the failed event ID is set, validation moves on to the error message.
		error.setFailedEventId("event-1");
		assertEquals("Invalid error message.", error.validate());

		StartSupportAsset support = new StartSupportAsset();
		support.setSupportAssetId("support-1");
		support.setName("Glossary");
		// With the support asset ID and name set, the only problem left is that neither a project
		// ID nor an asset ID is given.
		assertEquals("Either a project ID or an asset ID needs to be specified.", support.validate());

		// A generated asset ID lets the name be the first problem; the base checks come last.
		CreateAsset asset = new CreateAsset();
		assertEquals("Invalid asset name.", asset.validate());
		asset.setName("Welcome");
		assertEquals("Invalid source language code.", asset.validate());
		asset.setSourceLanguageCode("en");
		// A single empty code makes the whole array invalid, even though the other entry is a
		// valid code.
		asset.setTargetLanguageCodes(new String[] { "fr", "" });
		assertEquals("Invalid target language codes.", asset.validate());
		asset.setTargetLanguageCodes(new String[] { "fr" });
		assertEquals("Invalid source account identifier.", asset.validate());
		asset.setSourceAccountId("account-1");
		// Once the source account ID is set the event is valid, so the event ID and create date
		// that a new event starts with already pass.
		assertNull(asset.validate());
		asset.setCreateDate(null);
		// Base-field messages appear only after every event-specific field is valid.
		assertEquals("Invalid event create date.", asset.validate());
		asset.setEventId("");
		// With the create date still null and the event ID empty, the identifier message is the
		// one reported, so the ID is checked before the date.
		assertEquals("Invalid event identifier.", asset.validate());
	}

	/**
	 * Returns the same event, so it can be set up and validated in one expression.
	 */
	private UpdatedAssetTaskState withTask(UpdatedAssetTaskState event) {
		event.setAssetTaskId("task-1");
		return event;
	}

	@Test
	void everyPackageRoundTripsThroughXml() {
		StartAssetTask start = new StartAssetTask();
		start.setAssetTaskId("task-1");
		start.setContentType(ContentType.Legal);
		start.setSourceAccountId("account-1");
		// fromXml returns an AbsEvent; the cast only succeeds if the XML kept the concrete class.
		StartAssetTask startBack = (StartAssetTask) AbsEvent.fromXml(AbsEvent.toXml(start));
		assertEquals(start, startBack);
		assertEquals(ContentType.Legal, startBack.getContentType());
		assertEquals("account-1", startBack.getSourceAccountId());

		CreateAsset asset = new CreateAsset();
		asset.setTargetLanguageCodes(new String[] { "fr", "de" });
		CreateAsset assetBack = (CreateAsset) AbsEvent.fromXml(AbsEvent.toXml(asset));
		// The asset ID generated when the first CreateAsset was built must come back unchanged,
		// not be generated again.
		assertEquals(asset.getAssetId(), assetBack.getAssetId());
		assertArrayEquals(new String[] { "fr", "de" }, assetBack.getTargetLanguageCodes());

		UpdateAssetTaskState state = new UpdateAssetTaskState();
		// A fixed date of one second after the epoch makes the comparison after the round trip
		// exact.
		state.setEta(new Date(1000L));
		state.setNativeState("translating");
		UpdateAssetTaskState stateBack = (UpdateAssetTaskState) AbsEvent.fromXml(AbsEvent.toXml(state));
		assertEquals(new Date(1000L), stateBack.getEta());
		assertEquals("translating", stateBack.getNativeState());
		// The create date set at construction must survive as is, not be reset when the event is
		// rebuilt.
		assertEquals(state.getCreateDate(), stateBack.getCreateDate());

		ProcessingError error = new ProcessingError();
		error.setErrorMessage("No such asset.");
		assertEquals("No such asset.", ((ProcessingError) AbsEvent.fromXml(AbsEvent.toXml(error))).getErrorMessage());
	}

	@Test
	void fromXmlRefusesTypesOutsideTheModel() {
		// The XML names the queue Message class, which is part of the program but outside the
		// event model, so XStream's type security refuses to build it.
		assertThrows(ForbiddenClassException.class,
				() -> AbsEvent.fromXml("<com.evmeto.queue.model.Message><body>x</body></com.evmeto.queue.model.Message>"));
	}
}
