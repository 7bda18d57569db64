/*
 * Abstract base fragment that adds a public fragmentType field, starting at 0, and passes view
 * creation and detach straight to Fragment.
 */
package com.selvedor.banfield.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentToolbar extends Fragment {

    public int fragmentType=0;

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
