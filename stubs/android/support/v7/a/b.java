package android.support.v7.a;

/**
 * Stand-in for the support library's action-bar callback that q and t are given.
 */
public interface b {
}
