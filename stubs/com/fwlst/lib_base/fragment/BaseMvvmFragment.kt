// Stand-in for the maker's base library (lib_base): a fragment that inflates initLayout(), binds it
// to VB, creates VM and hands it to the binding variable initBR(), then calls initView().
package com.fwlst.lib_base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fwlst.lib_base.viewModel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmFragment<VB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    lateinit var binding: VB
    lateinit var viewModel: VM
    lateinit var mContext: Context

    abstract fun initLayout(): Int
    abstract fun initBR(): Int
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireContext()
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val view = inflater.inflate(initLayout(), container, false)
        binding = (types[0] as Class<VB>).getConstructor(View::class.java).newInstance(view)
        viewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        if (initBR() != 0) binding.setVariable(initBR(), viewModel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }
}
