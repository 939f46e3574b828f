package app.feed3;

/**
 * The feed screen's base: its Hilt injection.
 */
public abstract class BaseFragment extends BaseHiltFragment {

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
