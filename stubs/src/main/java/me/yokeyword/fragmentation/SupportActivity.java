// Stand-in for Fragmentation (me.yokeyword.fragmentation), written for this project's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /** Adds the activity's first fragment to the container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back: pops the fragment back stack if it has entries, else finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /** The transition animations; this stand-in animates nothing. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragmentation's own default is a DefaultVerticalAnimator, but here no transition is
        // animated.
        return new DefaultNoAnimator();
    }
}
