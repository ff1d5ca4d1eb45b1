/*
 * Base activity that inflates a view binding, shows it, and keeps itself in
 * ActivityRegistry.activities from creation until destruction. Creation runs super.onCreate,
 * inflation, setContentView, registration and context capture first. The subclass hooks initViews,
 * initData and initObserves then run in that order. Every other lifecycle callback only forwards
 * to super through a public dispatch method.
 */
package com.valvobex.wallpaper.ui.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {

    val className: String = this::class.java.simpleName
    /** Ad containers attached while this screen is shown; emptied on destroy. */
    val pendingTasks = ArrayList<android.view.View>()
    val TAG: String get() = className

    val isResumedState: Boolean
        get() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    lateinit var binding: B

    private lateinit var mContext: Context

    abstract fun inflateBinding(): B?

    override fun onCreate(savedInstanceState: Bundle?) = setupActivity(savedInstanceState)

    fun setupActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null from inflateBinding throws NullPointerException here. binding is set before the
        // init hooks run, so they can read it.
        binding = inflateBinding()!!
        setContentView(binding.root)
        ActivityRegistry.activities.add(this)
        mContext = applicationContext
        initViews()
        initData()
        initObserves()
    }

    abstract fun initViews()
    open fun initData() {}
    open fun initObserves() {}

    override fun onStart() = dispatchStart()
    fun dispatchStart() = super.onStart()

    override fun onResume() = dispatchResume()
    fun dispatchResume() {
        super.onResume()
    }

    final override fun onRestart() = dispatchRestart()
    fun dispatchRestart() {
        super.onRestart()
    }

    override fun onPause() = dispatchPause()
    fun dispatchPause() {
        super.onPause()
    }

    override fun onStop() = dispatchStop()
    fun dispatchStop() = super.onStop()

    override fun onDestroy() = cleanUp()

    /**
     * The activity leaves the registry and pendingTasks is emptied only after super.onDestroy
     * returns.
     */
    fun cleanUp() {
        super.onDestroy()
        ActivityRegistry.activities.remove(this)
        pendingTasks.clear()
    }

    /**
     * Reading this before onCreate has run throws, since mContext is lateinit.
     */
    val appContext: Context
        get() = mContext

    /**
     * While the activity is finishing, action is skipped and Unit is returned.
     */
    fun runIfNotFinishing(action: () -> Unit) = if (!isFinishing) action() else Unit

}
