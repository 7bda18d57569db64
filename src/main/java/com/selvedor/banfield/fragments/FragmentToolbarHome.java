/*
 * Abstract base fragment whose only override hands onViewCreated straight to Fragment, adding no
 * behaviour.
 */
package com.selvedor.banfield.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentToolbarHome extends Fragment {

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

    }
}
