package app.fab;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableWidget;

/**
 * A one-shot pre-draw hook that brings the dependency view in line with the widget's current
 * expanded flag.
 */
public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedState;
    public final ExpandableWidget fab;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int expandedState, ExpandableWidget fab) {
        this.behavior = behavior;
        this.view = view;
        this.expandedState = expandedState;
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        View dependency = this.view;
        // The listener removes itself first, so it runs at most once for this layout pass.
        dependency.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;

        // The state is applied only if the behavior is still in the state this listener was queued
        // for; otherwise it does nothing.
        if (behavior.a == this.expandedState) {
            ExpandableWidget fab = this.fab;
            boolean isExpanded = ((FloatingActionButton) fab).s.a;

            behavior.s((View) fab, dependency, isExpanded, false);
        }

        // Returning false cancels the current draw pass, so the frame is drawn again after the
        // state change.
        return false;
    }
}
