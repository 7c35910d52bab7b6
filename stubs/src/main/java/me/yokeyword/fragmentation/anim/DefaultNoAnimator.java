// Stand-in for Fragmentation (me.yokeyword.fragmentation), written for this project's callers.
package me.yokeyword.fragmentation.anim;

/** No animation. */
public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
