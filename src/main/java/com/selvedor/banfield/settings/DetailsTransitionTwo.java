/*
 * A transition set that animates a view's bounds and its transform at the same time, with both
 * starting together.
 */
package com.selvedor.banfield.settings;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

public class DetailsTransitionTwo extends TransitionSet {
    public DetailsTransitionTwo() {
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds()).
                addTransition(new ChangeTransform());
    }
}
