/*
 * Drives the ConfirmBooking activity: valid input sends a booking mail through a local GreenMail
 * SMTP server and then shows a confirmation, while a missing network, a bad field or a failed send
 * each end in a toast. setUp points GMailSender at GreenMail through system properties and holds
 * AsyncTask work on a paused executor. Each test then decides when the send runs by calling
 * background.runAll, and it idles the main looper so the result callbacks are delivered.
 */
package com.example.turban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belsaren.turban.R;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Message;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingTest {
	/**
	 * The rule starts a new SMTP server on a free port for each test and stops it afterwards.
	 */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort());

	/**
	 * Background tasks wait here until runAll, so the test can check the state while a send is
	 * pending, such as the visible progress dialog.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private ConfirmBooking activity;
	private String account;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(ConfirmBooking.class);
		// The booking account is the sender and one recipient, and it is also the GreenMail login.
		account = activity.getString(R.string.bookingEmail);
		// The password is a setting kept on the device, not a resource shipped in the app.
		activity.getSharedPreferences("mail", Context.MODE_PRIVATE).edit().putString("password", "set-on-device").commit();
		// The GreenMail user gets the same login and the same password as the stored preference,
		// so logging in with the stored password is accepted.
		greenMail.setUser(account, account, "set-on-device");
		// GMailSender copies every mail.* system property over its built-in settings, so these
		// three send to the local server on its port without SSL.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		System.setProperty("mail.smtp.ssl.enable", "false");
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void tearDown() {
		// Cleared so that senders built in later tests fall back to the built-in settings.
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		System.clearProperty("mail.smtp.ssl.enable");
		background.shutdownNow();
	}

	@Test
	public void bookingSendsTheMailAndConfirms() throws Exception {
		// The app ships no string resource named password, so the only password is the one in the
		// preferences.
		assertEquals(0, activity.getResources().getIdentifier("password", "string", activity.getPackageName()));
		fill("Harpreet Singh", "9876543210", "harpreet@example.org");
		activity.confirmBtn.performClick();
		// The dialog is already showing once the send is queued, before any background work has
		// run.
		assertTrue(activity.mProgressDialog.isShowing());
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(activity.mProgressDialog.isShowing());
		MimeMessage[] received = greenMail.getReceivedMessages();
		// GreenMail keeps one copy for each recipient, and this mail has two: the customer and the
		// booking account.
		assertEquals(2, received.length);
		MimeMessage mail = received[0];
		assertEquals("Turban Tutor", mail.getSubject());
		assertEquals(account, mail.getFrom()[0].toString());
		// The customer's address comes first, followed by the booking account.
		assertEquals("harpreet@example.org, " + account, InternetAddress.toString(mail.getRecipients(Message.RecipientType.TO)));
		String body = GreenMailUtil.getBody(mail);
		// The body has to hold the name, the phone, the state selected by default and the date
		// shown in the field.
		for (String part : new String[] { "Harpreet Singh", "9876543210", "PUNJAB", activity.dateEt.getText().toString() })
			assertTrue(body + " lacks " + part, body.contains(part));

		assertTrue(activity.confirmationDialog.isShowing());
		activity.confirmationDialog.findViewById(R.id.ok).performClick();
		// Pressing OK on the confirmation closes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startShowsTodaySortedStatesAndThePicker() {
		// The date field starts out with today's date in dd-MMM-yyyy form.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), activity.dateEt.getText().toString());
		Spinner spinner = activity.statesSpinner;
		List<String> states = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++)
			states.add(spinner.getItemAtPosition(i).toString());
		List<String> sorted = new ArrayList<String>(states);
		Collections.sort(sorted);
		// The spinner lists more than twenty states in alphabetical order, with PUNJAB
		// preselected.
		assertTrue(states.size() > 20);
		assertEquals(sorted, states);
		assertEquals("PUNJAB", spinner.getSelectedItem());

		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		focus(activity.dateEt);
		DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// Month index 2 is March; the field counts months from 1 and shows day and month unpadded,
		// so day 5 with index 2 gives "5-3-" followed by the year.
		picker.updateDate(year, 2, 5);
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
		assertEquals("5-3-" + year, activity.dateEt.getText().toString());
		picker.dismiss();
		// Once the picker is dismissed, a click on the field opens a new picker rather than
		// reusing the old one.
		activity.dateEt.performClick();
		assertTrue(ShadowDatePickerDialog.getLatestDialog() != picker);

		// Pressing back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checksRunInOrderAndTintTheFailingField() {
		// All three fields are bad, but only the first failing check reports, so the name is
		// flagged first.
		fill("", "98765", "not-an-email");
		activity.confirmBtn.performClick();
		assertToast(R.string.invalid_name);
		assertBackground(R.drawable.edittext_red, activity.nameEt);

		activity.nameEt.setText("Harpreet Singh");
		// With the name fixed, the phone check fails next because five digits are rejected, and
		// the name field drops its red tint.
		activity.confirmBtn.performClick();
		assertToast(R.string.invalid_phone);
		assertBackground(R.drawable.edittext_red, activity.phoneEt);
		assertBackground(R.drawable.edittext_modified, activity.nameEt);

		activity.phoneEt.setText("9876543210");
		// The keyboard's Done action on the email field runs the same checks as the confirm
		// button.
		activity.emailEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertToast(R.string.invalid_email);
		assertBackground(R.drawable.edittext_red, activity.emailEt);
		assertBackground(R.drawable.edittext_modified, activity.phoneEt);
		// No attempt got past the checks, so nothing was sent.
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void noNetworkStopsBeforeTheOtherChecks() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkStatus reports not connected, and the click stops there
		// even though every field is valid.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		fill("Harpreet Singh", "9876543210", "harpreet@example.org");
		activity.confirmBtn.performClick();
		assertToast(R.string.no_network);
		assertFalse(activity.mProgressDialog.isShowing());
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	public void aFailedSendAsksToTryAgain() {
		// With the server stopped, the background send cannot connect.
		greenMail.stop();
		fill("Harpreet Singh", "9876543210", "harpreet@example.org");
		activity.confirmBtn.performClick();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertToast(R.string.try_again);
		assertFalse(activity.mProgressDialog.isShowing());
		// The confirmation dialog is created only after a successful send, so the field stays null
		// here.
		assertNull(activity.confirmationDialog);
	}

	private void fill(String name, String phone, String email) {
		activity.nameEt.setText(name);
		activity.phoneEt.setText(phone);
		activity.emailEt.setText(email);
		// Focus ends on the email field, as it would after typing there.
		focus(activity.emailEt);
	}

	/** A tapped field has focus, as Android would report it. */
	private void focus(EditText field) {
		// Sets both the activity's recorded focus and the view's own focus, so code that asks
		// either one sees this field.
		shadowOf(activity).setCurrentFocus(field);
		field.requestFocus();
	}

	private void assertToast(int message) {
		// The toasts use a custom layout, so the text is read from its message view.
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
		assertEquals(activity.getString(message), text.getText().toString());
	}

	private void assertBackground(int drawable, EditText field) {
		// Compares the resource id that the field's background was created from, so the tint is
		// checked by its drawable id.
		assertEquals(drawable, shadowOf(field.getBackground()).getCreatedFromResId());
	}
}
