/*
 * Content frame that lets its owner see key and touch events first. Key events go to the owner's
 * dispatchKey before normal dispatch, and a press that lands outside the view closes the owner's
 * panel 0.
 */
package app.events;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ContentFrameLayout;

public final class TouchInterceptLayout extends ContentFrameLayout {
    public final DelegateHost owner;

    public TouchInterceptLayout(final DelegateHost owner, final ContextThemeWrapper themedContext) {
        super(themedContext, null);
        this.owner = owner;
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        return this.owner.dispatchKey(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            final int x = (int)motionEvent.getX();
            final int y = (int)motionEvent.getY();
            int outsideBounds;
            // The bounds allow 5 pixels of slack on each side. With a width of 100, a press
            // (ACTION_DOWN) at x 105 counts as inside, while 106 or -6 counts as outside. An
            // outside press closes the panel and consumes the touch, so child views never see it.
            if (x >= -5 && y >= -5 && x <= this.getWidth() + 5 && y <= this.getHeight() + 5) {
                outsideBounds = 0;
            }
            else {
                outsideBounds = 1;
            }
            if (outsideBounds != 0) {
                final DelegateHost owner = this.owner;
                owner.closePanel(owner.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(final int resId) {
        this.setBackgroundDrawable(AppCompatResources.getDrawable(this.getContext(), resId));
    }
}
