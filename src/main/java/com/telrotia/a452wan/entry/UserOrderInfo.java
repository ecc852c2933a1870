/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.telrotia.a452wan.entry;

public class UserOrderInfo {
}
