/*
 * Saves an object to a private app file with Java serialization and reads it back by the same file
 * name. Both methods print and swallow every exception, so a failed save leaves no signal and a
 * failed read returns null.
 */
package app.zalletix.common.utils

import android.content.Context

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 对象序列化，保存
 */
object ObjectSaveUtils {

    /**
     * A file name callers can pass as name to both methods.
     */
    const val CONSTANT_MATCHED_STORE = "MatchedStore"


    /**
     * 序列化对象
     */
    fun saveObject(context: Context, name: String, obj: Any) {
        var out: FileOutputStream? = null
        var objectOut: ObjectOutputStream? = null
        try {
            // MODE_PRIVATE overwrites any existing file with this name, so each save replaces the
            // previous object.
            out = context.openFileOutput(name, Context.MODE_PRIVATE)
            objectOut = ObjectOutputStream(out)
            // Throws NotSerializableException, caught below, unless obj and everything it
            // references are Serializable.
            objectOut.writeObject(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                objectOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 反序列化对象
     */
    fun getObject(context: Context, name: String): Any? {
        var obj: Any? = null
        var `in`: FileInputStream? = null
        var ois: ObjectInputStream? = null
        try {

            //读取文件数据流
            `in` = context.openFileInput(name)
            ois = ObjectInputStream(`in`)
            // Yields an untyped value, so callers must cast it to the type they saved.
            obj = ois.readObject()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `in`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Stays null when the file is missing or cannot be deserialized.
        return obj
    }
}
