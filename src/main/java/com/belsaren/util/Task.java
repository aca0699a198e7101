/*
 * Runs one background job chosen by taskType, either sending an email through GMailSender or
 * running DemoForPicasa, and reports the Boolean outcome to an optional AsyncResponseInterface
 * listener. The listener's progressStart fires on the UI thread before the work, and processFinish
 * fires after it. A cancelled task or an unknown type yields false.
 */
package com.belsaren.util;

import android.os.AsyncTask;
import android.util.Log;

import com.example.turban.DemoForPicasa;

public class Task extends AsyncTask<Void, Void, Boolean> {
	int taskType;
	String myEmail;
	String clientEmail;
	String myPass;
	String emailBody;
	String emailSubject;
	public AsyncResponseInterface listener = null;

	public Task(int taskType , String myEmail,String myPass ,String emailBody ,
			String emailSubject,String clientEmail,AsyncResponseInterface listener) {
		System.out.println("manakemail1");
		this.myEmail = myEmail;
		this.myPass = myPass;
		this.emailBody = emailBody;
		this.listener = listener;
		this.clientEmail = clientEmail;
		this.taskType = taskType;
		this.emailSubject = emailSubject;
	}

	/**
	 * This constructor leaves taskType at 0, which matches no case, so the job returns false.
	 */
	public Task(AsyncResponseInterface listener) {
		this.listener = listener;
	}
	public Task(int tasktype,AsyncResponseInterface listener) {
		taskType = tasktype;
		this.listener = listener;
	}
	public Task(int tasktype) {
		taskType = tasktype;
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		 if (listener != null) {
		 listener.progressStart();
		 }
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		if(!this.isCancelled()){
		switch (taskType) {
		case Constants.SEND_EMAIL:
			try {
				GMailSender sender = new GMailSender(myEmail, myPass);
				System.out.println("manakemail2");
				// Recipients are passed as one comma-joined string with the client first: a client
				// "a" and sender "b" give "a,b".
				if (sender.sendMail(emailSubject,
						emailBody.toString(),
						myEmail,
						clientEmail + "," + myEmail)) {
					System.out.println("manakemail3");
					return true;
				}
			} catch (Exception e) {
				Log.e("SendMail", e.getMessage(), e);
			}
			return false;
		case Constants.PICASA :
			try {
				DemoForPicasa dfp = new DemoForPicasa();
				dfp.RunPicasa();
				return true;
			} catch (Exception e) {
				Log.e("Picasa", e.getMessage(), e);
			}
			// Reached when RunPicasa throws.
			return false;
		default:
			return false;
		}
		} else {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Both outcomes go to the listener alike; only a missing listener skips the call.
		if (result) {
			if (listener != null) {
			listener.processFinish(result);
			}
		} else if (listener != null) {
			listener.processFinish(result);
		}
	}

}
