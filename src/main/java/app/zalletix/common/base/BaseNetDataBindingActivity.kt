/*
 * Adds data binding to the network base activity: setContentView by layout ID inflates the layout
 * through DataBindingUtil, keeps the binding and shows its root.
 */
package app.zalletix.common.base

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.zalletix.R

abstract class BaseNetDataBindingActivity<D : ViewDataBinding>(private val layoutID: Int, private val titleLayoutID: Int = R.layout.title_default) :
        BaseNetActivity() {
    /**
     * Set only when setContentView(Int) runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: D

    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, layoutID, titleLayoutID)
    }
}
