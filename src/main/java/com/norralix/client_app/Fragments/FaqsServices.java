/*
 * Shows a fixed screen by inflating the fragment_faqs_services layout into the container, with no
 * data loading or other logic.
 */
package com.norralix.client_app.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norralix.client_app.R;

public class FaqsServices  extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faqs_services, container, false);
    }
}
