/*
 * Hosts a Flutter view inside a support Fragment. onCreate takes the route from the "route"
 * argument when arguments exist. onCreateView passes the activity, this fragment's lifecycle and
 * that route to Flutter.createView.
 */
package com.telrotia.a452wan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrotia.a452wan.activity.Flutter;

import io.flutter.view.FlutterView;

public class FlutterFragment extends Fragment {


    public static final String ARG_ROUTE = "route";

    /**
     * "/" is used when the fragment has no arguments; a Bundle without the "route" key gives null
     * here instead.
     */
    private String mRoute = "/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoute = getArguments().getString(ARG_ROUTE);
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public FlutterView onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Flutter.createView(getActivity(), getLifecycle(), mRoute);
    }

}
