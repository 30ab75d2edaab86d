package app.zalletix.a15921.base;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * A {@link LdyBaseActivity} with a presenter: the subclass creates it, the screen is attached to it before
 * {@link #onCreateMvp()} and detached from it, which is then destroyed, when the screen goes away.
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends LdyBaseActivity implements MvpView {
    private P mPresenter;

    @NonNull
    public abstract P createPresenter();

    /** Sets the screen up once its presenter is attached. */
    protected abstract void onCreateMvp();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        onCreateMvp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.destroy();
        }
    }
}
