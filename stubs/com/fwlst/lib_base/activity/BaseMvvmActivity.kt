// Stand-in for the maker's base library (lib_base): an activity that inflates initLayout(), binds it
// to VB, creates VM and hands it to the binding variable initBR(), then calls initView().
package com.fwlst.lib_base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.fwlst.lib_base.viewModel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity<VB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun initLayout(): Int
    abstract fun initBR(): Int
    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val view = layoutInflater.inflate(initLayout(), null)
        setContentView(view)
        binding = (types[0] as Class<VB>).getConstructor(View::class.java).newInstance(view)
        viewModel = ViewModelProvider(this)[types[1] as Class<VM>]
        if (initBR() != 0) binding.setVariable(initBR(), viewModel)
        initView()
    }
}
