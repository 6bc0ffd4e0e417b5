/*
 * Base dialog that sizes its window to the constructor's width and height, wrap content by
 * default, and builds its content in a fixed order.
 */
package com.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import common.BasePresenter

/**
 * The app's base dialog. Its content is made when the dialog is created (create() or the first
 * show()), after the subclass is constructed: layout, presenter, views, then events.
 */
abstract class BaseDialogK(
    context: Context,
    themeResId: Int,
    private val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    private val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : Dialog(context, themeResId) {

    abstract fun createPresenter(): BasePresenter

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout goes in first so that initViews and bindEvents can find their views by id.
        // The presenter is made before them, and this class does not keep the value
        // createPresenter returns.
        setContentView(getLayoutId())
        window?.setLayout(width, height)
        createPresenter()
        initViews()
        bindEvents()
    }

    open fun initViews() {
    }

    open fun bindEvents() {
    }

    fun setOnClick(view: View?, listener: View.OnClickListener) {
        view?.setOnClickListener(listener)
    }

    fun setViewVisibility(id: Int, visibility: Int) {
        findViewById<View>(id)?.visibility = visibility
    }
}
