/*
 * Checks three pieces of the base layer against throwaway screens: AppManager's activity stack,
 * the presenter's disposables on destroy, and LeftRightTextView built in code. The stack test
 * relies on each opened screen being on the stack. setUp clears that stack and other statics
 * first, so only this test's screens are on it.
 */
package com.oblanor.salesman.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;
import com.oblanor.salesman.widget.LeftRightTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * Three distinct classes, each with the same body, let the stack be popped and queried by
     * class.
     */
    public static class ScreenA extends Screen {}
    public static class ScreenB extends Screen {}
    public static class ScreenC extends Screen {}

    /**
     * The smallest concrete BaseNewActivity: a fixed layout, a bare presenter and no init work.
     */
    public static class Screen extends BaseNewActivity {
        @Override protected int getLayoutId() { return R.layout.layout_loading; }
        @Override protected BasePresenter createPresenter() { return new BasePresenter<Object>(); }
        @Override public void initData() {}
        @Override public void initView() {}
    }

    @Before
    public void setUp() {
        TestServer.resetStatics();
    }

    /**
     * Returns the activity already resumed, as setup() drives it through create, start and resume.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void activityStackPopsAsCallersExpect() {
        ScreenA a = open(ScreenA.class);
        ScreenB b = open(ScreenB.class);
        ScreenC c = open(ScreenC.class);
        AppManager stack = AppManager.getAppManager();

        // Everything above ScreenA goes: B and C finish and B is no longer on the stack, while A
        // stays.
        stack.popActivitiesAbove(ScreenA.class);
        assertFalse(a.isFinishing());
        assertTrue(b.isFinishing() && c.isFinishing());
        assertFalse(stack.hasActivity(ScreenB.class));

        ScreenB b2 = open(ScreenB.class);
        // Only the newly opened B stays; A, the last one left below it, is finished.
        stack.popAllActivityExceptOne(ScreenB.class);
        assertTrue(a.isFinishing());
        assertFalse(b2.isFinishing());
        assertTrue(stack.hasActivity(ScreenB.class));

        stack.popAllActivity();
        assertTrue(b2.isFinishing());
        assertFalse(stack.hasActivity(ScreenB.class));
    }

    @Test
    public void presenterDisposablesEndWithTheScreen() {
        ActivityController<ScreenA> controller = Robolectric.buildActivity(ScreenA.class).setup();
        // A fresh, not yet disposed disposable that only the presenter can end.
        Disposable d = Disposables.empty();
        controller.get().presenter.addDisposable(d);
        assertFalse(d.isDisposed());
        // The lifecycle is walked in order to destroy, which is where the presenter must dispose
        // what it holds.
        controller.pause().stop().destroy();
        assertTrue(d.isDisposed());
    }

    /** Made in code, with no colours given: a setter shows the right text, in an opaque colour. */
    @Test
    public void leftRightTextViewMadeInCodeShowsItsText() {
        // The opened screen only serves as the view's Context.
        LeftRightTextView view = new LeftRightTextView(open(ScreenA.class));
        view.setTextRight("12");
        Spanned text = (Spanned) view.getText();
        assertTrue(text.toString().endsWith("12"));
        // The spans over the last character belong to the right text; alpha 0xff on the first one
        // means it is drawn opaque.
        ForegroundColorSpan[] right = text.getSpans(text.length() - 1, text.length(), ForegroundColorSpan.class);
        assertEquals(0xff, Color.alpha(right[0].getForegroundColor()));
    }
}
