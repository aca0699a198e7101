/*
 * Declares a listener interface that has no methods.
 */
package com.belsaren.services;

public interface OnTaskCompleteListener {
}
