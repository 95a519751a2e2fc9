// Stand-in for the maker's base library (lib_base): the view model every screen's model extends.
package com.fwlst.lib_base.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(application: Application) : AndroidViewModel(application)
