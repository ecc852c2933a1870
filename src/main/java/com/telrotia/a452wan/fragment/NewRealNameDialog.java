/*
 * Declares an empty class with no fields or methods.
 */
package com.telrotia.a452wan.fragment;

public class NewRealNameDialog {}
