/*
 * Builds a React text input view that tells the keyboard it accepts GIF, WebP, PNG and JPEG
 * content. On API 25 and above, the input connection is wrapped. Committed media is copied from
 * the keyboard's content URI into a cache file, and the file's path is sent to JavaScript through
 * KeyboardRichContentModule. Below that API level, only the mime types are declared, and the plain
 * connection is returned.
 */
package com.zalmedor.app

import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo

import androidx.annotation.RequiresApi
import androidx.core.view.inputmethod.EditorInfoCompat

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.textinput.ReactEditText
import com.facebook.react.views.textinput.ReactTextInputManager

import java.io.File
import java.io.FileOutputStream

class RichTextInputManager : ReactTextInputManager() {

    override fun createViewInstance(ctx: ThemedReactContext): ReactEditText {
        return object : ReactEditText(ctx) {
            override fun onCreateInputConnection(editorInfo: EditorInfo): InputConnection? {
                val base = super.onCreateInputConnection(editorInfo) ?: return null

                // These types are set before the API check, so editorInfo carries the list on
                // every version.
                EditorInfoCompat.setContentMimeTypes(
                    editorInfo,
                    arrayOf("image/gif", "image/webp", "image/png", "image/jpeg"),
                )

                // InputContentInfo and commitContent exist only from API 25, so older devices keep
                // the unwrapped connection.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return base

                return object : InputConnectionWrapper(base, true) {
                    @RequiresApi(Build.VERSION_CODES.N_MR1)
                    override fun commitContent(
                        inputContentInfo: InputContentInfo,
                        flags: Int,
                        opts: Bundle?,
                    ): Boolean {
                        try {
                            inputContentInfo.requestPermission()
                        } catch (e: Exception) {
                            // si falla, se ignora y se continúa igual
                        }
                        // Stays true unless reading or copying throws; the keyboard reads the
                        // return value as whether the content was accepted.
                        var inserted = true
                        try {
                            // Only the first mime type in the description is used, and null falls
                            // back to image/gif.
                            val mime = inputContentInfo.description.getMimeType(0) ?: "image/gif"
                            // Substring checks map, for example, image/webp to webp; any type
                            // without gif, webp or png in it, including image/jpeg, gets jpg.
                            val ext = when {
                                "gif"  in mime -> "gif"
                                "webp" in mime -> "webp"
                                "png"  in mime -> "png"
                                else           -> "jpg"
                            }
                            // The name joins the current time in milliseconds with the extension
                            // chosen above, inside the app's cache directory.
                            val dest = File(ctx.cacheDir, "kb_media_${System.currentTimeMillis()}.$ext")
                            // If the resolver returns no stream, the non-null assertion throws,
                            // the catch below runs, and the method returns false.
                            ctx.contentResolver.openInputStream(inputContentInfo.contentUri)!!.use { input ->
                                FileOutputStream(dest).use { input.copyTo(it) }
                            }
                            // JavaScript receives a file URI for the cached copy, not the
                            // keyboard's content URI.
                            KeyboardRichContentModule.get()?.emit("file://${dest.absolutePath}", mime)
                        } catch (e: Exception) {
                            // fallo leyendo: el evento no se dispara y el teclado lo sabe
                            inserted = false
                        }
                        // Permission is released on both the success and failure paths, after the
                        // copy has finished with the content URI.
                        try {
                            inputContentInfo.releasePermission()
                        } catch (_: Exception) {}
                        return inserted
                    }
                }
            }
        }
    }
}
