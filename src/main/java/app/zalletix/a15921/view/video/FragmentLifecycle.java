/*
 * Six callbacks, with no arguments or results, for fragment resume and pause, activity resume,
 * pause and destroy, and the back press.
 */
package app.zalletix.a15921.view.video;

// 这个接口主要是让Fragment与Activity的生命周期保持统一
public interface FragmentLifecycle {

    void onFragmentResume();

    void onFragmentPause();

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    void onBackPressed();
}
