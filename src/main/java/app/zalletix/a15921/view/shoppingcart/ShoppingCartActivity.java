/*
 * Hosts the shopping cart screen by placing one ShoppingCartFragment into the root container.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;

public class ShoppingCartActivity extends LdyBaseActivity {
    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreate() {
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment, so adding one only
        // when none exists keeps a single cart fragment.
        if (manager.findFragmentById(R.id.root) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            ShoppingCartFragment newNestedFragment = new ShoppingCartFragment();
            transaction.add(R.id.root, newNestedFragment);
            transaction.commit();
        }
    }
}
