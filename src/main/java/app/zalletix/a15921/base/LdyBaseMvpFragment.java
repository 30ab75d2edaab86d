package app.zalletix.a15921.base;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * A {@link LdyBaseFragment} with a presenter: the subclass creates it, the fragment is attached to it before
 * {@link #onViewCreatedMvp()} and detached from it, which is then destroyed, when the fragment's view goes away.
 */
public abstract class LdyBaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends LdyBaseFragment implements MvpView {
    private P mPresenter;

    @NonNull
    public abstract P createPresenter();

    /** Sets the fragment's views up once its presenter is attached. */
    protected abstract void onViewCreatedMvp();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onViewCreated() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        onViewCreatedMvp();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.destroy();
            mPresenter = null;
        }
        super.onDestroyView();
    }
}
