package com.oblanor.salesman.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblanor.salesman.R;
import com.oblanor.salesman.TestServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    public static class ScreenA extends Screen {}
    public static class ScreenB extends Screen {}
    public static class ScreenC extends Screen {}

    public static class Screen extends BaseNewActivity {
        int resultCode = -1;
        Intent resultData;

        @Override protected int getLayoutId() { return R.layout.layout_loading; }
        @Override protected BasePresenter createPresenter() { return new BasePresenter<Object>(); }
        @Override public void initData() {}
        @Override public void initView() {}

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            this.resultCode = resultCode;
            resultData = data;
        }
    }

    @Before
    public void setUp() {
        TestServer.resetStatics();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void activityStackPopsAsCallersExpect() {
        ScreenA a = open(ScreenA.class);
        ScreenB b = open(ScreenB.class);
        ScreenC c = open(ScreenC.class);
        AppManager stack = AppManager.getAppManager();

        stack.popActivityUp1(ScreenA.class);
        assertFalse(a.isFinishing());
        assertTrue(b.isFinishing() && c.isFinishing());
        assertFalse(stack.hasActivity(ScreenB.class));

        ScreenB b2 = open(ScreenB.class);
        stack.popAllActivityExceptOne(ScreenB.class);
        assertTrue(a.isFinishing());
        assertFalse(b2.isFinishing());
        assertTrue(stack.hasActivity(ScreenB.class));

        stack.popAllActivity();
        assertTrue(b2.isFinishing());
        assertFalse(stack.hasActivity(ScreenB.class));
    }

    @Test
    public void openActivityBringsTheResultBack() {
        ScreenA a = open(ScreenA.class);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        a.openActivity(a, ScreenB.class, bundle);

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ScreenB.class.getName(), started.getComponent().getClassName());
        assertEquals("v", started.getStringExtra("k"));
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("cityName", "深圳市"));
        assertEquals(Activity.RESULT_OK, a.resultCode);
        assertEquals("深圳市", a.resultData.getStringExtra("cityName"));
    }

    @Test
    public void presenterDisposablesEndWithTheScreen() {
        ActivityController<ScreenA> controller = Robolectric.buildActivity(ScreenA.class).setup();
        Disposable d = Disposables.empty();
        controller.get().presenter.addDisposable(d);
        assertFalse(d.isDisposed());
        controller.pause().stop().destroy();
        assertTrue(d.isDisposed());
    }

    @Test
    public void recyclerViewShowsItsAdapterAndFollowsChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> items = new ArrayList<>(Arrays.asList("一", "二"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("一", "二"), texts(list));

        items.set(0, "三");
        items.add("四");
        adapter.notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("三", "二", "四"), texts(list));
    }

    private static List<String> texts(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out;
    }

    public static class Part extends Fragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("create");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            calls.add("view");
            TextView text = new TextView(inflater.getContext());
            text.setText("part");
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            calls.add("resume");
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
            super.onDestroy();
        }
    }

    @Test
    public void fragmentTransactionPutsTheViewInItsContainer() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fl_base_content);
        activity.setContentView(container);

        Part part = new Part();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_base_content, part, "part").commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(part.getView(), container.getChildAt(0));
        assertSame(part, activity.getSupportFragmentManager().findFragmentByTag("part"));
        assertEquals(Arrays.asList("create", "view", "resume"), part.calls);

        controller.pause().stop().destroy();
        assertEquals("destroy", part.calls.get(part.calls.size() - 1));
    }
}
