package app.zalletix.common.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 * 
 * 注意事项：
 * 
 * 1、当一个权限被拒绝之后，再次申请该权限时，申请框将不再弹出。 解决方案1、自定制申请框弹出时机，在申请失败之后弹出自定义框，
 * 使用户点击后可以手动打开应用设置界面打开权限； 2、每次申请时，跳出自定义框，点击确定后发出权限申请，点击取消不再申请。
 */

@TargetApi(Build.VERSION_CODES.M)
public class permissionutils {

	/**
	 * Runtime permissions start at API 23. Below that, every check here treats permissions as
	 * already granted.
	 */
	private static boolean needCheckPermission() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
    
	/**
	 * 请求file权限
	 * 
	 * @param activity
	 * @param requestCode
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getExternalStoragePermissions(Activity activity,
			int requestCode) {
		return requestPerssions(activity, requestCode,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 请求camera权限
	 * 
	 * @param activity
	 * @param requestCode
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getCameraPermissions(Activity activity,
			int requestCode) {
		// The camera request also asks for storage. The result callback reports each permission
		// separately.
		return requestPerssions(activity, requestCode,
				Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 请求录音权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getAudioPermissions(Activity activity,
			int requestCode) {
		return requestPerssions(activity, requestCode,
				Manifest.permission.RECORD_AUDIO,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 请求定位权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getLocationPermissions(Activity activity,
			int requestCode) {
		// Asks only for coarse location.
		return requestPerssions(activity, requestCode,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * 请求联系人权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */

	public static boolean getContactsPermissions(Activity activity,
			int requestCode) {
		return requestPerssions(activity, requestCode,
				Manifest.permission.READ_CONTACTS);
	}

	/**
	 * 请求发送短信权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getSendSMSPermissions(Activity activity,
			int requestCode) {
		return requestPerssions(activity, requestCode,
				Manifest.permission.SEND_SMS);
	}

	/**
	 * 请求拨打电话权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean getCallPhonePermissions(Activity activity,
			int requestCode) {
		return requestPerssions(activity, requestCode,
				Manifest.permission.CALL_PHONE);
	}

	/**
	 * 获得被拒绝的权限列表
	 * 
	 * @param activity
	 * @param permission
	 *            - 权限列表
	 * @return - 被拒绝的权限列表，不存在返回null
	 */
	public static List<String> getDeniedPermissions(Activity activity,
			String... permission) {
		// Android M 以下的系统，返回null
		if (!needCheckPermission()) {
			// Returns null both below API 23 and when nothing is denied, never an empty list, so
			// callers must check for null.
			return null;
		}
		List<String> deniedPermissions = new ArrayList<String>();
		for (String s : permission) {
			if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(s);
			}
		}

		return deniedPermissions.isEmpty() ? null : deniedPermissions;
	}

	/**
	 * 判断是否已经获得权限
	 * 
	 * @param activity
	 * @param permission
	 *            - 权限列表
	 * @return true - 表示已经具备权限，false - 需要动态申请权限
	 */
	public static boolean hasPermissons(Activity activity,
			String... permission) {
		// Android M 以下的系统，返回true
		if (!needCheckPermission()) {
			// An empty permission list also returns true.
			return true;
		}
		for (String s : permission) {
			if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断权限集合的权限是否被禁止后重新申请
	 * 
	 * @param activity
	 * @param permission
	 *            - 权限列表
	 * @return true - 需要跳转应用设置界面，false - 可直接申请权限
	 */
	@SuppressWarnings("static-access")
	public static boolean deniedRequestPermissonsAgain(Activity activity,
			String... permission) {
		// Android M 以下的系统，返回false
		if (!needCheckPermission()) {
			return false;
		}
		boolean reqFlag = false;
		List<String> list = getDeniedPermissions(activity, permission);
		if (list == null) {
			return false;
		}
		
		for (String s : list) {
			if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_DENIED) {
				if (!ActivityCompat
						.shouldShowRequestPermissionRationale(activity, s)) {
					reqFlag = true;
					break;
				}
			}
		}

		return reqFlag;
	}

	/**
	 * 启动应用的设置
	 * 
	 * @param activity
	 * @param requestCode
	 */
	public static void startApplicationDetailsSettings(Activity activity,
			int requestCode) {
		// The user returns from the settings screen through onActivityResult with requestCode, not
		// through onRequestPermissionsResult.
		Toast.makeText(activity, "点击权限，并打开全部权限", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A "package" URI with this app's package name opens this app's own details page.
		intent.setData(Uri.fromParts("package", activity.getPackageName(),
				null));
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 动态请求权限
	 * 
	 * @param activity
	 * @param requestCode
	 *            - 请求码，int型
	 * @param permission
	 *            - 权限列表
	 * @return true - 表示已经具备权限，false - 需要动态申请权限或已跳转应用设置界面
	 */
	public static boolean requestPerssions(Activity activity, int requestCode,
			String... permission) {
		// Android M 以下的系统，返回true

		if (!needCheckPermission()) {
			return true;
		}
		// 申请的权限,只要有一个未授权,都会返回false
		if (!hasPermissons(activity, permission)) {
			// 已授权的权限是否有被禁止后重新申请
			if (deniedRequestPermissonsAgain(activity, permission)) {
				// The settings path also returns false, so the caller must check permissions again
				// when the activity result arrives.
				startApplicationDetailsSettings(activity, requestCode);
			} else {
				// 获取待申请权限列表,重新申请
				List<String> list = getDeniedPermissions(activity, permission);
				// Not null here because at least one permission is missing. The check only guards
				// the null return.
				if (list != null) {
					ActivityCompat.requestPermissions(activity,
							list.toArray(new String[list.size()]), requestCode);
				}
			}
			// False means the answer arrives later, either through onRequestPermissionsResult or
			// from the settings screen.
			return false;
		}

		return true;
	}

	/**
	 * 权限申请结果回调
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 * @param callbacks
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public static void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults,
			OnRequestPermissionsResultCallbacks callbacks) {
		// permissions and grantResults are paired by index. With empty arrays neither callback
		// fires.
		List<String> granted = new ArrayList<String>();
		List<String> denied = new ArrayList<String>();
		// 申请结果判断
		for (int i = 0; i < permissions.length; i++) {
			String perm = permissions[i];
			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(perm);
			} else {
				denied.add(perm);
			}
		}
		// 回调处理
		if (null != callbacks) {
			// Each callback fires only when its list is not empty, granted first. For example,
			// CAMERA granted and STORAGE denied gives onPermissionsGranted([CAMERA], false) and
			// then onPermissionsDenied([STORAGE], false).
			if (!granted.isEmpty()) {
				callbacks.onPermissionsGranted(requestCode, granted,
						denied.isEmpty()); // 是否全部授权
			}
			if (!denied.isEmpty()) {
				callbacks.onPermissionsDenied(requestCode, denied,
						granted.isEmpty()); // 是否全部未授权
			}
		}
	}

	/**
	 * Receives the split result of onRequestPermissionsResult. For a mixed result both methods are
	 * called with isAll false.
	 */
	public interface OnRequestPermissionsResultCallbacks {

		/**
		 * 授权回调
		 * 
		 * @param requestCode
		 *            - 请求码，int型
		 * @param perms
		 *            - 已授权的权限列表
		 * @param isAll
		 *            - 是否全部授权
		 */
		void onPermissionsGranted(int requestCode,
				@NonNull List<String> perms, boolean isAll);

		/**
		 * 未授权
		 * 
		 * @param requestCode
		 *            - 请求码，int型
		 * @param perms
		 *            - 未授权的权限列表
		 * @param isAll
		 *            - 是否全部未授权
		 */
		void onPermissionsDenied(int requestCode, @NonNull List<String> perms, boolean isAll);
	}
}
