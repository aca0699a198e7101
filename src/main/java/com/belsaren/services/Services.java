/*
 * Declares a class with no fields or methods.
 */
package com.belsaren.services;

public class Services {
}
