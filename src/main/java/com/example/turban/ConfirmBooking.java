/*
 * Collects a booking request (name, phone, email, state and date), checks it, and sends it as an
 * email in the background. onCreate builds the views, fills the state spinner from the state table
 * through DataBaseConnectivity and fills in today's date. A confirm click runs the checks, copies
 * the inputs into fields and calls sendEmail, which starts a Task with this activity as its
 * AsyncResponseInterface. progressStart and processFinish show and then dismiss the progress
 * dialog, and processFinish ends with either the confirmation dialog or a retry toast. The date
 * field opens a date picker both on click and when it gains focus.
 */
package com.example.turban;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.belsaren.turban.R;
import com.belsaren.util.AsyncResponseInterface;
import com.belsaren.util.CommonMethods;
import com.belsaren.util.Constants;
import com.belsaren.util.CustomProgressDialog;
import com.belsaren.util.NetworkStatus;
import com.belsaren.util.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class ConfirmBooking extends Activity implements OnClickListener,
	OnFocusChangeListener, OnItemSelectedListener, OnEditorActionListener, AsyncResponseInterface {

	/* Instance of Confirm Booking class */
	static ConfirmBooking instance;

	/* String Variables declaration */
	String name, email, phone, location, bookingDate;

	/* Button Variables declaration */
	Button confirmBtn;

	/* Spinner variables declaration */
	Spinner statesSpinner;

	/* States list declaration */
	ArrayList<String> stateArrayList;

	/* EditText variable declaration */
	EditText emailEt, nameEt, dateEt, phoneEt;

	/* Int Variable declaration */
	private int mHour;
	/**
	 * Only mYear, mMonth and mDay are assigned in this class; they hold the date the picker opens
	 * on.
	 */
	private int mMinute;
	private int mYear;
	private int mMonth;
	private int mDay;

	/* Calendar instance declaration */
	Calendar c;

	/* View and Layout Variables declaration */
	private View view;

	/* Dialog variable declaration */
	Dialog confirmationDialog;

	/* Context variable declaration */
	Context ctx = this;

	/* CustomToast Variable declaration */
	Toast customtoast;

	/* View variable declaration */
	View customToastroot;

	/* TextView declaration */
	TextView toastMessage;

	/* Dialog variable declaration */
	public CustomProgressDialog mProgressDialog;

	/* Private SimpleDateFormat variable declaration */
	SimpleDateFormat df;

	/* DataBaseConnectivity variable declaration */
	DataBaseConnectivity dbc;

	/**
	 * Set in sendEmail to a fixed subject just before the Task is built.
	 */
	private String emailSubject;

	/**
	 * Starts true, and progressStart shows the progress dialog only while it stays true.
	 */
	private Boolean isProgressDialogShow = true;
	/* Instance of getInstance method */
	public static ConfirmBooking getInstance() {

		// Builds the activity with new, not through the framework, when no instance has been
		// stored yet.
		if (instance == null) {

			instance = new ConfirmBooking();
		}
		return instance;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom toast is built before setContentView because it uses its own inflated layout,
		// not the activity's content view.
		super.onCreate(savedInstanceState);

		/* Custom Toast implementation */

		// custom toast layout
		customToastroot = LayoutInflater.from(ctx).inflate(
				R.layout.mycustom_toast, null);
		customtoast = new Toast(this);
		customtoast.setView(customToastroot);

		// setting position of the toast message
		customtoast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		customtoast.setDuration(Toast.LENGTH_SHORT);

		// toast message text view
		toastMessage = (TextView) customToastroot.findViewById(R.id.message);

		/* Setting content view */
		setContentView(R.layout.confirm_booking_layout);

		/* Finding views */
		nameEt = (EditText) findViewById(R.id.name);
		emailEt = (EditText) findViewById(R.id.email);
		// Clears any color filter on the name field's background.
		nameEt.getBackground().clearColorFilter();
		view = findViewById(R.id.confirm_layout);
		statesSpinner = (Spinner) findViewById(R.id.statesSpinner);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(this);
		dateEt = (EditText) findViewById(R.id.date);
		phoneEt = (EditText) findViewById(R.id.phone);
		// TYPE_NULL keeps the soft keyboard from opening, so the date can only be changed through
		// the picker dialogs below.
		dateEt.setInputType(InputType.TYPE_NULL);
		dateEt.setOnFocusChangeListener(this);
		dateEt.setOnClickListener(this);
		emailEt.setOnClickListener(this);
		emailEt.setOnEditorActionListener(this);
		/* Setting onRootViewClickListener */
		view.setOnClickListener(this);

		/* Initializing the Calendar object */
		c = Calendar.getInstance();

		/* Initializing mProgressDialog object */
		mProgressDialog = new CustomProgressDialog(ctx);

		/* initializing dbc instance */
		dbc = DataBaseConnectivity.getInstance();
		// getInstance returns null until a DataBaseConnectivity has been built; the constructor
		// used here stores itself as the shared instance for later callers.
		if(dbc==null)
			dbc = new DataBaseConnectivity(this);
		/* Assigning the date format to df instance */
		df = new SimpleDateFormat("dd-MMM-yyyy");

		/* Setting the Today's date in the editText */
		String todaysDate = df.format(c.getTime());
		// The first value uses the dd-MMM-yyyy pattern (day, short month name, four-digit year).
		// Dates picked later are written as plain day-month-year numbers instead.
		dateEt.setText(todaysDate);

		/* Fetching the states from the database */
		fetchStates();

		/* Sorting the statesArrayList*/
		Collections.sort(stateArrayList);

		/* Creating an instance of Array Adapter */
		ArrayAdapter<String> statesAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_style, stateArrayList);
		// The closed spinner uses spinner_style, while the open list uses the platform's standard
		// dropdown row.
		statesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		/* Assigning state adapter to state_spinner */
		statesSpinner.setAdapter(statesAdapter);

		/* Default selection to Punjab state */
		statesSpinner.setSelection(getIndexOfState(statesSpinner, "PUNJAB"));

	}
	@Override
	public void onBackPressed() {
		// Stops the running send Task so that it does not report back to an activity that is
		// closing.
		senderEmail.cancel(true);
		super.onBackPressed();
	}

	/* Method to find the index position of a particular state */
	private int getIndexOfState(Spinner statesSpinner, String stateName) {

		// Stays 0 when no entry matches, so the spinner then selects the first state in sorted
		// order.
		int index = 0;

		// Compares each entry's text ignoring case, so "Punjab" matches "PUNJAB".
		for (int i = 0; i < statesSpinner.getCount(); i++) {
			if (statesSpinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(stateName)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/* Method to fetch states from the database */
	private void fetchStates() {

		// The cursor covers every row of the state table. An empty table leaves stateArrayList
		// empty, and moveToFirst then returns false, so nothing is added.
		Cursor res = dbc.fetchTable();
		stateArrayList = new ArrayList<String>();
		if (res.moveToFirst()) {
			do {
				String state = res.getString(res.getColumnIndex(dbc.stateName));
				stateArrayList.add(state);

			} while (res.moveToNext());
		}
		// The cursor is closed here because fetchTable hands its ownership to the caller.
		res.close();
	}
	/* Method to hide soft keyboard */
	public static void hideSoftKeyboard(Activity activity) {

		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the window token of the view that currently has focus.
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), 0);

	}
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The checks run in order, and only the first failure is reported. Each failure turns its
		// own field red and resets the fields already passed to the normal background.
		if (v == confirmBtn) {
			if (!NetworkStatus.getInstance().isConnected(ctx)) {
				CommonMethods.getInstance().customToast(ctx, R.string.no_network);
				hideSoftKeyboard(this);
			}else if(TextUtils.isEmpty(nameEt.getText().toString())){
				CommonMethods.getInstance().customToast(ctx,R.string.invalid_name);
				nameEt.setBackgroundResource(R.drawable.edittext_red);
			}else if (phoneEt.getText().toString().length()<10) {
				CommonMethods.getInstance().customToast(ctx,R.string.invalid_phone);
				phoneEt.setBackgroundResource(R.drawable.edittext_red);
				nameEt.setBackgroundResource(R.drawable.edittext_modified);
			}else if(TextUtils.isEmpty(emailEt.getText().toString())||!Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString()).matches()){
				CommonMethods.getInstance().customToast(ctx,R.string.invalid_email);
				emailEt.setBackgroundResource(R.drawable.edittext_red);
				nameEt.setBackgroundResource(R.drawable.edittext_modified);
				phoneEt.setBackgroundResource(R.drawable.edittext_modified);
			}
				
			else {
				nameEt.setBackgroundResource(R.drawable.edittext_modified);
				phoneEt.setBackgroundResource(R.drawable.edittext_modified);
				emailEt.setBackgroundResource(R.drawable.edittext_modified);
				name = nameEt.getText().toString();
				email = emailEt.getText().toString();
				phone = phoneEt.getText().toString();
				// The spinner's current text becomes the location.
				location = statesSpinner.getSelectedItem().toString();
				bookingDate = dateEt.getText().toString();
				sendEmail();
			}
		} else if (v == view) {
			hideSoftKeyboard(this);
		} else if (v == dateEt) {
			
			hideSoftKeyboard(this);

			// The picker always opens on the current day, not on the date already in the field.
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							// monthOfYear counts from 0, so 1 is added. Day 5 of month index 2 is
							// written as "5-3-" followed by the year, without zero padding.
							dateEt.setText(dayOfMonth + "-"
									+ (monthOfYear + 1) + "-" + year);

						}
					}, mYear, mMonth, mDay);
			// The minimum is set one second before now, so today stays selectable while earlier
			// days are blocked.
			dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			dpd.show();
			hideSoftKeyboard(this);

		} else if (v == emailEt) {
		}

	}
	/**
	 * The latest sending Task, replaced on each submit; onBackPressed cancels it.
	 */
	Task senderEmail = new Task(ConfirmBooking.this);
	/**
	 * Runs only after every check in onClick has passed; it reads the name, phone, location and
	 * bookingDate fields set there.
	 */
	private void sendEmail() {
		
		// The sender address comes from string resources; the password isn't shipped with the app,
		// it's read from the private "mail" settings on the device. The body template is filled with
		// name, phone, location and bookingDate in that order, so its placeholders must follow the
		// same order.
		String myEmail = getResources().getString(R.string.bookingEmail);
		String myPass = getSharedPreferences("mail", MODE_PRIVATE).getString("password", null);
		String emailBodyText = getResources().getText(R.string.emailBodyText).toString();
		// Four arguments fill the template's placeholders in the order name, phone, location,
		// bookingDate.
		emailBodyText = String.format(emailBodyText, name, phone, location, bookingDate);

		Html.fromHtml(emailBodyText);
	
		emailSubject = "Turban Tutor";
		// The new Task gets the send-email mode constant, the sender, the password, the body, the
		// subject and the recipient. It also gets this activity as the AsyncResponseInterface, so
		// the outcome arrives in processFinish.
		senderEmail = new Task(Constants.SEND_EMAIL, myEmail, myPass, emailBodyText, emailSubject, email, this);
		senderEmail.execute();
		System.out.println("into load ad");
		
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Opens the same picker as a click does, but only when the field gains focus.
		if (v == dateEt && hasFocus) {

			hideSoftKeyboard(this);

			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dpd = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {

							dateEt.setText(dayOfMonth + "-"
									+ (monthOfYear + 1) + "-" + year);

						}
					}, mYear, mMonth, mDay);

			// Blocks past days in the same way as the click path.
			dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
			dpd.show();
			hideSoftKeyboard(this);
		}

		if (v == nameEt && !hasFocus) {
		}
	}


	public void confirmation(Boolean result) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView, int position,
			long id) {
	}

	@Override
	public void processFinish(Boolean result) {
		// Either way the progress dialog is dismissed first. true leads to the confirmation
		// dialog, and anything else to the try_again toast.
		if (result == true) {
			if(mProgressDialog!=null)
				mProgressDialog.dismiss();
			customConfirmationDialog();
			
		}else {
			if(mProgressDialog!=null)
				mProgressDialog.dismiss();
			CommonMethods.getInstance().customToast(ctx,R.string.try_again);
		}		
		
	}

	/* Customizing confirmation dialog */
	private void customConfirmationDialog() {
		// A titleless dialog built from custom_dialog_confirmation, with the DialogAnimation style
		// applied.
		confirmationDialog = new Dialog(this);
		confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmationDialog.setContentView(R.layout.custom_dialog_confirmation);

		confirmationDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

		Button okButton = (Button) confirmationDialog.findViewById(R.id.ok);

		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// OK closes the dialog and then finishes the activity, ending the booking screen.
				confirmationDialog.cancel();
				finish();
			}
		});

		// Showing a dialog on an activity that is already finishing would have no live window to
		// attach to, so it is skipped.
		if (!((Activity) ctx).isFinishing()) {

			confirmationDialog.show();
		}

	}

	@Override
	public void progressStart() {
		// Shows the dialog only when it exists, is not already showing and the flag allows it;
		// this avoids stacking repeat shows.
		if (mProgressDialog != null && !mProgressDialog.isShowing()&&isProgressDialogShow) {
			mProgressDialog.setRotation(180);
			mProgressDialog.show();
		}
		
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Pressing Done on the email keyboard runs the same checks as tapping the confirm button.
		if(actionId==EditorInfo.IME_ACTION_DONE)
			confirmBtn.performClick();
		// Returns false, so the event is not marked as handled and default processing still runs.
		return false;
	}

}
