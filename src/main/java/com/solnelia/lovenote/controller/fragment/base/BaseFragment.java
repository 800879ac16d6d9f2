/*
 * Base fragment that splits setup into four abstract steps tied to the lifecycle. The layout from
 * getLayoutId is inflated in onCreateView, initView runs in onViewCreated, initData in
 * onActivityCreated, and clearData in onDetach. On attach it records the host BaseActivity and its
 * fragment manager and applies a shared enter transition. It also binds ButterKnife views to the
 * inflated layout. Network calls and event-bus registrations that subclasses add are cancelled and
 * unsubscribed on detach. createFragment builds instances by reflection and gives them an
 * arguments bundle.
 */
package com.solnelia.lovenote.controller.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnelia.base.common.LogUtils;
import com.solnelia.lovenote.core.EventBus;
import com.solnelia.lovenote.ad.ApiClient;
import com.solnelia.lovenote.controller.activity.base.BaseActivity;
import com.solnelia.lovenote.model.api.Result;
import com.solnelia.lovenote.model.engine.RxRegister;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public abstract class BaseFragment<T> extends Fragment {

    /**
     * Calls added through addSubscription; each is passed to ApiClient.cancel in onDetach.
     */
    private   List<Call<Result>> subscriptions = new ArrayList<>();
    /**
     * Event registrations added through addRxRegister; each is unsubscribed from EventBus in
     * onDetach.
     */
    private   List<RxRegister>               rxRegisters   = new ArrayList<>();
    private   Unbinder                       unbinder;
    /**
     * Set only when the host is a BaseActivity; otherwise it and fragmentManager stay null.
     */
    public    BaseActivity                   activity;
    public    BaseFragment                   fragment;
    public    FragmentManager fragmentManager;
    public    View             rootView;

    /**
     * Fade-out, bounds change and fade-in play at the same time, for both the first entry and
     * re-entry from the back stack.
     */
    private void applyTransition(final Fragment fragment) {
        TransitionSet set = new TransitionSet();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN));
        fragment.setEnterTransition(set);
        fragment.setReenterTransition(set);
    }

    // Step1-初始化布局id
    protected abstract int getLayoutId(Bundle savedInstanceState);

    // Step2-初始化View
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    // Step3-初始化数据
    protected abstract void initData(Bundle savedInstanceState);

    // Step4-清除数据
    protected abstract void clearData(Bundle savedInstanceState);

    // ------------------------------ 实例化 ------------------------------
    private static BaseFragment newInstance() {
        Bundle args = new Bundle();
        return createFragment(BaseFragment.class, args);
    }

    /**
     * Returns null when reflection fails, so callers must check. The class needs a public
     * no-argument constructor and a public setArguments(Bundle).
     */
    protected static <T> T createFragment(Class<T> tClass, Bundle args) {
        T t = null;
        try {
            // 获取 setArguments 方法
            Method method = tClass.getMethod("setArguments", Bundle.class);
            t = tClass.newInstance();
            // A missing bundle is replaced by an empty one, so the new fragment never gets null
            // arguments from here.
            if (args == null) {
                args = new Bundle();
            }
            method.invoke(t, args);
        } catch (InvocationTargetException | NoSuchMethodException | java.lang.InstantiationException | IllegalAccessException e) {
            LogUtils.e(BaseFragment.class, "newInstance", e);
        }
        return t;
    }

    /**
     * Reads the first type argument of the runtime class's direct superclass. For X extends
     * LazyFragment<Y> this gives Y.class. If that superclass is not parameterized, the cast throws
     * ClassCastException.
     */
    protected Class<T> getEntityClass() {
        Class<T> entityClass = (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return entityClass;
    }

    // ------------------------------ 注册 ------------------------------

    public void addSubscription(Call<Result> subscription) {
        // Null calls are skipped so onDetach never passes null to ApiClient.cancel.
        if (subscription == null) return;
        subscriptions.add(subscription);
    }

    /**
     * The event code and observable are recorded together so onDetach can unsubscribe the same
     * pair.
     */
    public void addRxRegister(int event, rx.Observable ob) {
        if (ob == null) return;
        rxRegisters.add(new RxRegister(event, ob));
    }

    // ------------------------------ 生命周期 ------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initData can rely on views that initView set up.
        initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Set before anything else because onCreateView binds ButterKnife to this field, and
        // onAttach always runs first.
        fragment = this;
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            if (context instanceof BaseActivity) {
                activity = (BaseActivity) context;
                fragmentManager = activity.getSupportFragmentManager();
            }
        }
        applyTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass takes part in options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns a view only when it was given a content layout. Otherwise the
        // layout from getLayoutId is inflated without attaching, and the framework adds it to the
        // container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // getLayoutId receives the fragment's arguments bundle, not the saved state.
            int layoutId = getLayoutId(getArguments());
            rootView = inflater.inflate(layoutId, container, false);
            unbinder = ButterKnife.bind(fragment, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The current view is taken from getView and removed from its parent before the framework
        // tears the view down.
        rootView = getView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // clearData always receives null here.
        clearData(null);
        for (Call<Result> subscription : subscriptions) {
            ApiClient.cancel(subscription);
        }
        // Null entries are skipped, though addRxRegister never adds one.
        for (RxRegister rxRegister : rxRegisters) {
            if (rxRegister == null) continue;
            EventBus.unsubscribe(rxRegister.getEvent(), rxRegister.getOb());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Only calls super; LazyFragment overrides this to start lazy loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
