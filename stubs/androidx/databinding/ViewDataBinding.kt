// Stand-in for Android's data binding runtime, which no registry here serves: the base of the
// binding classes in stubs/, holding the inflated root view.
package androidx.databinding

import android.view.View

abstract class ViewDataBinding(val root: View) {
    /** Sets the layout variable [variableId]; false where the layout has no such variable. */
    open fun setVariable(variableId: Int, value: Any?): Boolean = false
}
