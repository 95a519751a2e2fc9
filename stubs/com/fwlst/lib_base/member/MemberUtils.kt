// Stand-in for the maker's membership (billing) service in lib_base. It answers unpaid: the
// member-only block does not run and the user is told. Nothing in the app sets it to paid.
package com.fwlst.lib_base.member

import android.content.Context
import android.widget.Toast

object MemberUtils {
    /** Whether the user has paid for membership; only test code may change it. */
    var isMember = false

    fun checkFuncEnableV2(context: Context, funcName: String, block: () -> Unit) {
        if (isMember) block() else Toast.makeText(context, "开通会员后可使用该功能", Toast.LENGTH_SHORT).show()
    }
}
