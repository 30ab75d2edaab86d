/*
 * Wires the views of the group-info panel into the fields of a ProDetailGroupInfoUI and routes its
 * clicks back to that panel. bind looks up each view by id in the inflated layout, casts it to the
 * field's type and stores it. Four of these views also get a debouncing click listener that
 * forwards to one of the target's two onClick overloads. unbind later clears the same fields so
 * the panel no longer holds those views.
 */
package app.zalletix.a15921.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.productDetail.ProDetailGroupItemView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder write into ProDetailGroupInfoUI or any subclass, since every
 * field it assigns is declared on that class.
 */
public class ProDetailGroupInfoUI$$ViewBinder<T extends ProDetailGroupInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds each view that needs both a field and a click listener, so a single lookup serves
        // both.
        View view;
        // findRequiredView fails with an error naming the given field and method when the id is
        // absent from the layout, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.group_one_view, "field 'groupOneView' and method 'onClick'");
        // castView checks the found view against the field's type, so a layout that puts a
        // different widget under this id fails here.
        target.groupOneView = (ProDetailGroupItemView) finder.castView(view, R.id.group_one_view, "field 'groupOneView'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the clicked view so the target can tell the first group card from the
                // second by id.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.group_two_view, "field 'groupTwoView' and method 'onClick'");
        target.groupTwoView = (ProDetailGroupItemView) finder.castView(view, R.id.group_two_view, "field 'groupTwoView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.proGroupOtherLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.pro_group_other_ll, "field 'proGroupOtherLl'"), R.id.pro_group_other_ll, "field 'proGroupOtherLl'");
        target.tvGroupTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_title, "field 'tvGroupTitle'"), R.id.tv_group_title, "field 'tvGroupTitle'");
        target.tvGroupFirstStep = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_first_step, "field 'tvGroupFirstStep'"), R.id.tv_group_first_step, "field 'tvGroupFirstStep'");
        target.tvGroupSecondStep = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_second_step, "field 'tvGroupSecondStep'"), R.id.tv_group_second_step, "field 'tvGroupSecondStep'");
        target.tvGroupThirdStep = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_third_step, "field 'tvGroupThirdStep'"), R.id.tv_group_third_step, "field 'tvGroupThirdStep'");
        target.tvGroupForthStep = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_forth_step, "field 'tvGroupForthStep'"), R.id.tv_group_forth_step, "field 'tvGroupForthStep'");
        target.tvGroupMore = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_group_more, "field 'tvGroupMore'"), R.id.tv_group_more, "field 'tvGroupMore'");
        target.moreGroupIconIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.more_group_icon_iv, "field 'moreGroupIconIv'"), R.id.more_group_icon_iv, "field 'moreGroupIconIv'");
        target.viewGroupStepLast = finder.findRequiredView(source, R.id.view_group_step_last, "field 'viewGroupStepLast'");
        target.ivGroupStepLast = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_group_step_last, "field 'ivGroupStepLast'"), R.id.iv_group_step_last, "field 'ivGroupStepLast'");
        target.llGroupIntroduce = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_group_introduce, "field 'llGroupIntroduce'"), R.id.ll_group_introduce, "field 'llGroupIntroduce'");
        view = finder.findRequiredView(source, R.id.more_group_entry_rl, "field 'moreGroupEntryRl' and method 'onClick'");
        target.moreGroupEntryRl = (RelativeLayout) finder.castView(view, R.id.more_group_entry_rl, "field 'moreGroupEntryRl'");
        // This entry calls the no-argument onClick, which picks its destination from the panel's
        // stored type instead of from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The introduce row is looked up only to attach a listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.pro_group_introduce_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned; the click listeners stay on the views and still
        // reference the target.
        target.groupOneView = null;
        target.groupTwoView = null;
        target.proGroupOtherLl = null;
        target.tvGroupTitle = null;
        target.tvGroupFirstStep = null;
        target.tvGroupSecondStep = null;
        target.tvGroupThirdStep = null;
        target.tvGroupForthStep = null;
        target.tvGroupMore = null;
        target.moreGroupIconIv = null;
        target.viewGroupStepLast = null;
        target.ivGroupStepLast = null;
        target.llGroupIntroduce = null;
        target.moreGroupEntryRl = null;
    }
}
