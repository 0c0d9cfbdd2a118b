/*
 * Wraps an EasyPermissions helper so that the rationale step shows the app's own location-denied
 * dialog instead of the library's. request uses reflection to put this wrapper, around the
 * original helper, into the PermissionRequest's private mHelper field, then passes the request to
 * EasyPermissions. Every other overridden helper method delegates to the original. If the
 * reflection throws, the exception is swallowed and the request goes ahead with the library's own
 * helper. When the dialog's first callback runs, callbacks that implement
 * CustomPermissionCallbacks get onPermissionCustomDeal instead of onPermissionsDenied.
 */
package app.zalletix.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.zalletix.common.ext.showLocationPermissionDeniedDialog
import app.draleria.maplocation.LocationUtil
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper

class CustomEasyPermissionDialogUtils<T> : BaseSupportPermissionsHelper<T> {

    private val permissionHelper: BaseSupportPermissionsHelper<T>
    private var mPermissionCallbacks: EasyPermissions.PermissionCallbacks

    constructor(mPermissionCallbacks: EasyPermissions.PermissionCallbacks,
                permissionHelper: BaseSupportPermissionsHelper<T>) : super(permissionHelper.host!!) {
        this.mPermissionCallbacks = mPermissionCallbacks
        this.permissionHelper = permissionHelper
    }


    companion object {

        interface CustomPermissionCallbacks : EasyPermissions.PermissionCallbacks {

            fun onPermissionCustomDeal(requestCode: Int, perms: List<String>)
        }

        /**
         * True if at least one permission is both ungranted and has no rationale to show. Android
         * reports this after a "don't ask again" denial, and also for a permission never
         * requested. An empty list gives false.
         */
        fun permissionNeverPromptAgain(activity: Activity, perms: List<String>): Boolean {
            val deniedPermission = ArrayList<String>()
            perms.forEach { permission ->
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permission)
                }
            }
            return deniedPermission.size > 0
        }


        fun requestPermission(fragment: Fragment, requestCode: Int, mPermissionCallbacks: EasyPermissions.PermissionCallbacks, vararg perms: String) {
            val permissionRequest = PermissionRequest.Builder(fragment,
                    requestCode,
                    *perms)
                    .build()
            request(permissionRequest, mPermissionCallbacks)
        }

        fun requestPermission(activity: Activity, requestCode: Int, perms: Array<String>, mPermissionCallbacks: EasyPermissions.PermissionCallbacks) {
            val permissionRequest = PermissionRequest.Builder(activity,
                    requestCode,
                    *perms)
                    .build()
            request(permissionRequest, mPermissionCallbacks)
        }


        fun request(request: PermissionRequest, mPermissionCallbacks: EasyPermissions.PermissionCallbacks) {
            try {
                // The field name must match the library's private field, or the catch leaves the
                // original helper in place.
                val filed = request::class.java.getDeclaredField("mHelper")
                filed.isAccessible = true
                val mHelper = filed.get(request) as BaseSupportPermissionsHelper<*>
                filed.set(request, CustomEasyPermissionDialogUtils(mPermissionCallbacks, mHelper))//修改成自己的
            } catch (e: Exception) {
            }
            // Runs whether or not the swap succeeded.
            EasyPermissions.requestPermissions(request)
        }
    }


    override fun directRequestPermissions(requestCode: Int, vararg perms: String) {
        this.permissionHelper.directRequestPermissions(requestCode, *perms)
    }

    override fun shouldShowRequestPermissionRationale(perm: String): Boolean {
        return this.permissionHelper.shouldShowRequestPermissionRationale(perm)
    }

    override fun getContext(): Context {
        return this.permissionHelper.context
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return this.permissionHelper.supportFragmentManager
    }

    override fun showRequestPermissionRationale(rationale: String, positiveButton: String, negativeButton: String, theme: Int, requestCode: Int, vararg perms: String) {

        //已有定位权限时，读取设备状态权限直接申请，不弹提示框
        if (perms.contains(LocationUtil.readPhoneState)
                && EasyPermissions.hasPermissions(context, *LocationUtil.locationPermissions)
        ) {
            this.permissionHelper.directRequestPermissions(requestCode, *perms)
            return
        }

        // The dialog's label text depends on whether the callbacks implement
        // CustomPermissionCallbacks.
        val operation = (if (mPermissionCallbacks is CustomPermissionCallbacks) {
            "手动添加"
        } else {
            "不同意"
        })

        context.showLocationPermissionDeniedDialog(operation, {
            if (mPermissionCallbacks is CustomPermissionCallbacks) {
                (mPermissionCallbacks as CustomPermissionCallbacks).onPermissionCustomDeal(requestCode, listOf(*perms))
            } else {
                mPermissionCallbacks.onPermissionsDenied(requestCode, listOf(*perms))
            }
        }) {
            // Asks the platform directly from the host, skipping EasyPermissions' rationale step.
            // A host that is neither a Fragment nor an Activity gets no request.
            this.permissionHelper.host.apply {
                if (this is Fragment) {
                    this.requestPermissions(perms, requestCode)
                }
                if (this is Activity) {
                    this.requestPermissions(perms, requestCode)
                }
            }
        }
    }
}
