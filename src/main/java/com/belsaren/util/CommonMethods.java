/*
 * Shared UI helpers reached through one lazily created instance. Two toast methods show a message
 * in a custom layout pinned along the bottom edge, and two slide methods animate a view in or out
 * while setting its visibility. The single instance matters because it keeps the last toast, which
 * lets each new toast cancel the one still showing.
 */
package com.belsaren.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.turban.R;

public class CommonMethods {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static CommonMethods instance = null;
	public Toast customtoast = null;
	
	
	public static CommonMethods getInstance(){
		if(instance == null)
			instance = new CommonMethods();
		
		return instance;
	}
	/**
	 * Custom toast
	 */
	public void customToast(Context ctx,int message) {

		LayoutInflater inflater = LayoutInflater.from(ctx);
		View customToast_Root = inflater.inflate(R.layout.mycustom_toast, null);
		// Cancelling the earlier toast keeps rapid calls from queueing messages one after another.
		if (customtoast != null) {
			customtoast.cancel();
		}

		customtoast = new Toast(ctx);
		customtoast.setView(customToast_Root);
		customtoast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		customtoast.setDuration(Toast.LENGTH_SHORT);
		TextView dynamicText = (TextView) customToast_Root
				.findViewById(R.id.message);
		// Here message is a string resource id, resolved through the context's resources.
		dynamicText.setText(ctx.getResources().getString(message));

		customtoast.show();

	}
	

	/**
	 * slide to top animation
	 */
	public void slideToTop(View v ,Context ctx) {
		Animation slide = AnimationUtils.loadAnimation(ctx, R.anim.bottom_up);
		v.startAnimation(slide);
		// Visibility is set right after starting the animation, so the view slides up while
		// already shown.
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * slide to bottom animation
	 */
	public void slideToBottom(View v , Context ctx) {
		Animation slide = AnimationUtils
				.loadAnimation(ctx, R.anim.bottom_down);
		v.startAnimation(slide);
		v.setVisibility(View.GONE);
	}
	
	/**
	 * Custom toast
	 */
	public void customToast(Context ctx , String message) {
		
		LayoutInflater inflater = LayoutInflater.from(ctx);
		if (customtoast != null) {
			customtoast.cancel();
		}
		View customToast_Root = inflater.inflate(R.layout.mycustom_toast, null);
		customtoast = new Toast(ctx);
		customtoast.setView(customToast_Root);
		customtoast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		customtoast.setDuration(Toast.LENGTH_SHORT);
		TextView dynamicText = (TextView) customToast_Root
				.findViewById(R.id.message);
		dynamicText.setText(message);

		customtoast.show();

	}
	
	
}
