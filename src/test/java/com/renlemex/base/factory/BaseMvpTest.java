/*
 * Declares activity and fragment subclasses of the base MVP classes, with or without
 * @CreatePresenter, and checks how their presenter is made, bound and released. Presenter records
 * the Bundle it is created with and writes page 7 on save, so the recreate test can see state
 * carried from the first instance to the second. Activities are driven through Robolectric's
 * lifecycle controller. The fragment is added to a plain FragmentActivity with commitNow, so its
 * presenter exists when the assertions run.
 */
package com.renlemex.base.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.renlemex.base.activity.BaseMvpActivity;
import com.renlemex.base.fragment.BaseMvpFragment;
import com.renlemex.base.mvp.BaseContract;
import com.renlemex.base.mvp.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The base MVP screens: @CreatePresenter names the presenter the screen gets and binds. */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpTest {

    /**
     * restored stays null on a first start and holds the saved Bundle after recreation.
     */
    public static class Presenter extends BasePresenter<BaseContract.BaseView> {
        public Bundle restored;

        @Override
        public void onCreatePresenter(Bundle savedInstanceState) {
            restored = savedInstanceState;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // A fixed marker that presenterStateSurvivesRecreation looks for in the restored
            // Bundle.
            outState.putString("page", "7");
        }
    }

    @CreatePresenter(Presenter.class)
    public static class Screen extends BaseMvpActivity<BaseContract.BaseView, Presenter> {
        @Override
        public Class getActivityClass() {
            return getClass();
        }
    }

    /**
     * Same generics as Screen but without the annotation, so getPresenter must return null.
     */
    public static class PlainScreen extends BaseMvpActivity<BaseContract.BaseView, Presenter> {
        @Override
        public Class getActivityClass() {
            return getClass();
        }
    }

    @CreatePresenter(Presenter.class)
    public static class Page extends BaseMvpFragment<BaseContract.BaseView, Presenter> {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getContext());
        }

        /**
         * Left empty, since the fragment test checks only binding and not saved state.
         */
        @Override
        public void onSaveInstance(Bundle outState) {
        }

        @Override
        public Class getFragmentClass() {
            return getClass();
        }
    }

    @Test
    public void activityPresenterIsAttachedThenReleased() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Presenter presenter = screen.getPresenter();
        // The activity serves its presenter as view, as context and as the source of activity
        // events.
        assertSame(screen, presenter.mView);
        assertSame(screen, presenter.mContext);
        assertSame(screen, presenter.getActivityEventProvider());
        // After destroy both references must be cleared, while the test still holds the presenter
        // object.
        controller.pause().stop().destroy();
        assertNull(presenter.mView);
        assertNull(presenter.mContext);
    }

    @Test
    public void presenterStateSurvivesRecreation() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // recreate saves state and builds a new activity. Its presenter must receive the Bundle
        // and be bound to the new instance, not the old one.
        controller.recreate();
        Presenter presenter = controller.get().getPresenter();
        assertEquals("7", presenter.restored.getString("page"));
        assertSame(controller.get(), presenter.mView);
    }

    @Test
    public void aScreenWithoutTheAnnotationHasNoPresenter() {
        assertNull(Robolectric.buildActivity(PlainScreen.class).setup().get().getPresenter());
    }

    @Test
    public void fragmentPresenterGetsTheFragmentsEvents() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the add synchronously, so the fragment is created and its presenter bound
        // before the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertSame(page, page.getPresenter().mView);
        assertSame(page, page.getPresenter().getFragmentEventProvider());
    }
}
