/*
 * Displays the fragment_live_session layout with no logic of its own. attachToRoot false leaves
 * attaching the view to the fragment manager.
 */
package com.valnotix.Views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valnotix.R;

public class LiveSessionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_session, container, false);
    }
}
