/*
 * Keeps the bottom navigation menu in sync with a remote decoration config. It requests the ad
 * page for the current channel and records the tab titles and text colors from the first module.
 * It also records a page id when the last detail has link type 42. Each tab's icons are cached as
 * PNGs under menuPath in a directory named "<index>_<version>". A version change deletes the old
 * directory and downloads up to three images, while a matching directory is left alone. The
 * getters read this state and the cache, falling back to built-in values when nothing is loaded.
 */
package app.zalletix.center

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.TypedValue

import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.permission.PermissionCallBack
import app.zalletix.common.permission.PermissionCenter
import app.zalletix.entity.resulte.DecorationEntity
import app.zalletix.entity.resulte.MenuEntity
import app.zalletix.entity.resulte.MenuTextEntity
import app.zalletix.zpage.decoration.CommodityRequest

import com.bumptech.glide.Glide

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

/**
 * 底部菜单配置
 */
object BottomMenuHelper {
    private val TAG = this::class.java.simpleName

    private val gson = Gson()

    /**
     * Fallback tab titles for positions 0 to 4, used by getConfigTitle when no remote title exists
     * for an index.
     */
    private val defaultTitle = mapOf(
        0 to "首页",
        1 to "分类",
        2 to "购物车",
        3 to "我的",
        4 to "趣生活",
    )

    /**
     * Remote titles keyed by tab position; loadRemoteConfigMenu overwrites entries per index, and
     * nothing in this object clears them.
     */
    private var mutableTitle: MutableMap<Int,String> = mutableMapOf()

    /**
     * Icon cache root: external storage root, then the package name, then "menu"; computed once
     * when the object is first used.
     */
    val menuPath =
        Environment.getExternalStorageDirectory().path + File.separator + App.context.packageName + File.separator + "menu"


    /**
     * Parsed from the first module's extend JSON; while it is null, getConfigTextColor returns
     * fixed colors.
     */
    private var menuTextEntity: MenuTextEntity? = null

    //最小的图片宽度
    private val minPicWh = 30

    //趣生活页面id
    private var interestingLifePageId = ""

    /**
     * 菜单配置检查
     */
    @JvmStatic
    @JvmOverloads
    fun checkRemoteConfigMenu(activity: Activity, onLoaded: Runnable? = null) {
        Log.e(TAG, "开始检测底部菜单配置")
        // Delegates without any storage permission request, unlike
        // checkRemoteConfigMenuWithPermission.
        loadRemoteConfigMenu(activity, onLoaded)
    }

    /**
     * 菜单配置检查
     */
    @JvmStatic
    fun checkRemoteConfigMenuWithPermission(activity: Activity) {
        Log.e(TAG, "开始检测底部菜单配置 WithPermission")
        // Below Jelly Bean nothing is checked or loaded at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionCenter.getInstance().checkPermission(activity,
                object : PermissionCallBack {
                    override fun onSuccess(permission: String) {
                        Log.e(TAG, "Permission onSuccess")
                        // Loading starts only after PermissionCenter reports success, and no
                        // onLoaded callback is passed along.
                        loadRemoteConfigMenu(activity)
                    }

                    override fun onfail(permission: String) {
                        Log.e(TAG, "Permission fail")
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * 加载配置数据
     */
    fun loadRemoteConfigMenu(activity: Activity, onLoaded: Runnable? = null) {
        // 渠道随首页匹配的门店而定，还没有渠道时不请求
        if (Constants.getChannelId().isNullOrEmpty()) return
        // onNext handles the config and onComplete fires onLoaded, so onLoaded can run before icon
        // downloads finish, and each download that finishes fires it again.
        CommodityRequest()
            .getAdPage(Constants.getChannelId(), "30",
                object : BaseObserver<DecorationEntity>() {
                    override fun onNext(t: DecorationEntity) {
                        super.onNext(t)
                        with(t.moduleDatas) {
                            // No modules means no menu is configured, so the whole cache directory
                            // is removed.
                            if (isNullOrEmpty()) {
                                clearConfigFile()
                            }
                            else {
                                if (isNotEmpty()) {
                                    // Only module 0 is read; its extend JSON holds the text
                                    // colors.
                                    menuTextEntity = gson.fromJson(this!![0].extend, MenuTextEntity::class.java)
                                } else {
                                    clearConfigFile()
                                    return
                                }

                                this!![0].details.also { list ->
                                    if (list.isNotEmpty()) {
                                        with(list.last()) {
                                            // Only the last detail can set the page id; if its
                                            // linkType is not 42, the previous id is kept.
                                            if (this.linkType == 42) {
                                                interestingLifePageId = list.last().linkValue
                                            }
                                        }

                                        // For example, index 2 with version 5 and a cached "2_4":
                                        // "2_4" is deleted, "2_5" is created and the icons are
                                        // downloaded. If "2_5" is already cached, nothing is
                                        // downloaded.
                                        list.forEachIndexed { index, detailsBean ->
                                            val menuEntity = gson.fromJson(detailsBean?.value, MenuEntity::class.java)
                                            mutableTitle[index] = menuEntity.title
                                            val local = checkLocalConfigMenu(index, menuEntity.version)
                                            Log.e(TAG, "走到这里 local =${local}")
                                            if (local != null) {
                                                loadAndSaveFile(activity, menuEntity, local, onLoaded)
                                            }
                                        }
                                    }
                                    else {
                                        // An empty details list is treated like no config, and the
                                        // cache is cleared.
                                        clearConfigFile()
                                        return
                                    }
                                }
                            }

                        }
                    }

                    // 配置处理完后通知调用方（刷新菜单）
                    override fun onComplete() {
                        super.onComplete()
                        onLoaded?.run()
                    }
                })
    }

    /**
     * 清空configFile
     */
    fun clearConfigFile() {
        Log.e(TAG, "走到这里 没配置，清空本地文件")
        clearFile(File(menuPath))
    }

    /**
     * 删除文件或整个目录
     */
    fun clearFile(file: File) {
        // Deletes depth-first, because a directory can only be deleted once its children are gone;
        // a missing path is ignored.
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                file.listFiles()?.forEach {
                    clearFile(it)
                }
                file.delete()
            }
        }
    }

    /**
     * 加载远程图片并存储至本地，存好后通知调用方（刷新菜单图标）
     */
    fun loadAndSaveFile(activity: Activity, menuEntity: MenuEntity,local:String, onLoaded: Runnable? = null) {
        val map = mutableMapOf<Bitmap, String>()
        // 30dp in pixels, e.g. density 3.0 gives 90, so every icon is decoded at 90x90.
        val px = minPicWh * App.context.resources.displayMetrics.density
        // Emitted values 0, 1 and 2 select the default, checked and other image, and each value is
        // also used as that image's file name, e.g. "1.png".
        var just = Observable.just(0, 1)
        with(menuEntity.other) {
            if (this != null && this.isNotEmpty()) {
                just = Observable.just(0, 1, 2)
            }
        }
        just
            .map {
                // submit().get() blocks until Glide delivers the bitmap, which is acceptable only
                // because subscribeOn moves this work onto the io scheduler.
                val bitmap: Bitmap = if (it == 0) {
                    Glide.with(activity).asBitmap().load(menuEntity.default)
                        .override(px.toInt(), px.toInt()).submit().get()
                } else if (it == 1) {
                    Glide.with(activity).asBitmap().load(menuEntity.checked)
                        .override(px.toInt(), px.toInt()).submit().get()
                } else {
                    Glide.with(activity).asBitmap().load(menuEntity.other)
                        .override(px.toInt(), px.toInt()).submit().get()
                }
                // The bitmap itself is the key so that the next map step can find where to write
                // it.
                map[bitmap] = local + "${File.separator}${it}.png"
                Log.e(TAG, "走到这里 map =${map}")
                bitmap
            }
            .map {
                // Creates missing parent directories and the file itself, then writes the bitmap
                // as a PNG.
                val file = File(map[it])
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                }
                val fileOutputStream = file.outputStream()
                it.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                Log.e(TAG, "走到这里 存储成功")
            }
            .subscribeOn(Schedulers.io())
            .doOnError {
                // Any load or write failure deletes the whole "<index>_<version>" directory, so
                // the next check finds no cache and downloads again.
                clearFile(File(local))
                Log.e(TAG, "走到这里 出现异常 =$it")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onLoaded?.run() }
            .subscribe()
    }

    /**
     * 检测本地文件的版本
     */
    fun checkLocalConfigMenu(index: Int, version: Long): String? {

        // E.g. menuPath/2_5 for index 2 and version 5.
        val path = menuPath + File.separator + index + "_" + version

        with(createMenuFile()) {

            // Matches entries named "<index>_<other version>"; e.g. for index 1 and version 7,
            // "1_6" is deleted, "1_7" is kept and "10_6" is skipped because "10" is not "1".
            listFiles { pathname, name ->
                name?.split("_")?.let {
                    it.size > 1 && it[0] == index.toString() && it[1].toLong() != version
                } == true
            }?.forEach {
                Log.e(TAG, "需要删除的文件：" + it.name)
                clearFile(it)
            }
            val file = File(path)
            return when {
                // An existing directory means this version is already cached, and null tells the
                // caller to skip the download.
                file.exists() -> {
                    null
                }
                else -> {
                    // The directory is created before any image exists; the caller writes the
                    // icons into the returned path.
                    file.mkdir()
                    path
                }
            }
        }
    }

    /**
     * 创建保存菜单的文件夹
     */
    fun createMenuFile(): File {
        // Creates the parent and menuPath with single-level mkdir calls and returns the File
        // whether or not creation succeeded.
        File(menuPath).let {
            if (!it.exists()) {
                if (!it.parentFile.exists()) {
                    it.parentFile.mkdir()
                }
                it.mkdir()
            }
            return it
        }
    }

    /**
     * 根据index获取缓存文件中的图片
     */
    @JvmStatic
    fun getIndexFile(index: Int, isCheck: Boolean,isOther:Boolean = false): Drawable? {
        var drawable: Drawable? = null

        with(createMenuFile()) {
            if (this.exists()) {
                // Every entry whose prefix before "_" equals index is checked, so if several
                // match, the last one listed that has the image wins.
                this.listFiles()?.forEach {
                    if (it.name.split("_")[0] == index.toString()) {
                        var fileName = if (isCheck) {
                            "1.png"
                        } else {
                            "0.png"
                        }
                        // isOther overrides isCheck and selects 2.png.
                        if (isOther){
                            fileName = "2.png"
                        }
                        with(it.absolutePath + File.separator + fileName) {
                            if (File(this).exists()) {
                                FileInputStream(this).use { fileInputStream ->
                                    val value = TypedValue()
                                    // DENSITY_NONE keeps the drawable at the pixel size it was
                                    // saved with, without density scaling.
                                    value.density = TypedValue.DENSITY_NONE
                                    drawable = Drawable.createFromResourceStream(App.context.resources, value, fileInputStream, "")
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null when no matching directory or image file exists.
        return drawable
    }

    /**
     * 获取颜色
     */
    @JvmStatic
    fun getConfigTextColor(isCheck: Boolean): String? {
        // Copied to a local so the smart cast works on the mutable property.
        val entity = menuTextEntity
        // Once a config is loaded, the entity's colors are returned even if they are null;
        // otherwise fixed gray hex colors are used.
        return if (entity != null) {
            if (isCheck) {
                entity.checkedColor
            } else {
                entity.defaultColor
            }
        } else if (isCheck) {
            "#222222"
        } else {
            "#999999"
        }
    }

    /**
     * 获取文字
     */
    @JvmStatic
    fun getConfigTitle(index: Int):String {
        // Uses the remote title if one exists, else the default, else ""; e.g. with four remote
        // titles, index 4 falls back to "趣生活".
        return try {
            if (index<mutableTitle.size)
                mutableTitle[index]
            else
                null
        } catch (e:Exception) {
            ""
        } ?: defaultTitle[index]?:""
    }

    /**
     * 获取趣生活页面id
     */
    @JvmStatic
    fun getInterestingLifePageId(): String {
        // Empty until a config whose last detail has linkType 42 is loaded.
        return interestingLifePageId
    }

}
