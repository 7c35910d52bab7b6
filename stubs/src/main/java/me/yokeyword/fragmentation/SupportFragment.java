// Stand-in for Fragmentation (me.yokeyword.fragmentation), written for this project's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * Calls onSupportVisible / onSupportInvisible when the fragment is shown or hidden to the user:
 * resumed, not hidden, and its pager page current (user visible hint).
 */
public class SupportFragment extends Fragment {
    private boolean supportVisible;

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(isResumed() && !hidden && getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && !isHidden());
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }
}
