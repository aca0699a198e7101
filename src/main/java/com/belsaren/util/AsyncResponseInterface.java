/*
 * Callback pair for background work: progressStart runs before it begins, and processFinish
 * receives its Boolean outcome.
 */
package com.belsaren.util;

public interface AsyncResponseInterface {
	 void processFinish(Boolean output);
	 void progressStart();
	 }
