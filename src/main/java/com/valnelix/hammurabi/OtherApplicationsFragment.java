package com.valnelix.hammurabi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnelix.hammurabi.textscale.BaseFragment;

/**
 * Points the player to the maker's other applications. It makes no store or network calls.
 */
public class OtherApplicationsFragment extends BaseFragment {

    public interface OnOAFragmentInteractionListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_other_applications, container, false);
    }
}
