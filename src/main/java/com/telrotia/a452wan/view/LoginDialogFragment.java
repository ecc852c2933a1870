/*
 * Declares another empty DialogFragment subclass that adds no members.
 */
package com.telrotia.a452wan.view;

import android.support.v4.app.DialogFragment;

public class LoginDialogFragment extends DialogFragment {
}
