/*
 * Runs MainActivity under Robolectric and drives keyboard rich content through the view that the
 * host's "AndroidTextInput" manager creates. Media bytes are served through the shadow content
 * resolver and committed on a fresh input connection. The tests then check the commit's return
 * value, the MIME types written into EditorInfo, the kb_media_ files in the cache directory and
 * the JS calls that the bridge stub logs under ReactNativeJS.
 */
package com.zalmedor.app

import android.content.ClipDescription
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  /**
   * setup() runs onCreate, whose delegate starts the host; getViewManager and createView need that
   * first, as the host's manager map is null until then.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private val host = (activity.application as MainApplication).reactNativeHost

  /**
   * Each call builds a new view and input connection; the !! fails the test if none is offered,
   * and the result is commitContent's boolean.
   */
  private fun commit(uri: Uri, mimeType: String, editorInfo: EditorInfo = EditorInfo()) =
    host.createView("AndroidTextInput", activity).onCreateInputConnection(editorInfo)!!
      .commitContent(InputContentInfo(uri, ClipDescription("media", arrayOf(mimeType))), 0, null)

  /**
   * Gives the bytes to Robolectric's shadow resolver, so opening this URI reads them although no
   * provider is registered for its authority.
   */
  private fun serve(bytes: ByteArray) = Uri.parse("content://keyboard/media").also {
    shadowOf(activity.contentResolver).registerInputStream(it, bytes.inputStream())
  }

  /**
   * Each JS call logged by the stub getJSModule becomes one string, with the map printed as
   * {key=value, ...} in insertion order.
   */
  private fun events() = ShadowLog.getLogsForTag("ReactNativeJS").map { it.msg }

  private fun cachedMedia() = activity.cacheDir.listFiles { f -> f.name.startsWith("kb_media_") }!!

  @Test
  fun launchPublishesModuleAndRichTextInput() {
    assertNotNull(KeyboardRichContentModule.get())
    assertTrue(host.getViewManager("AndroidTextInput") is RichTextInputManager)
  }

  @Test
  fun backFinishesButMovesTaskBackOnAndroid11() {
    activity.onBackPressed()
    assertTrue(activity.isFinishing)

    val android11 = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val sdk = Build.VERSION.SDK_INT
    // Reports Android 11 (API 30) only for this back press; finally restores the real SDK_INT so
    // later tests see it.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    try { android11.onBackPressed() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
    assertTrue(shadowOf(android11).isTaskMovedToBack)
    assertFalse(android11.isFinishing)
  }

  @Test
  fun gifFromKeyboardIsCachedAndSentToJs() {
    val info = EditorInfo()
    assertTrue(commit(serve("GIF89a".toByteArray()), "image/gif", info))
    assertArrayEquals(arrayOf("image/gif", "image/webp", "image/png", "image/jpeg"), EditorInfoCompat.getContentMimeTypes(info))
    val file = cachedMedia().single()
    assertTrue(file.name.endsWith(".gif"))
    assertEquals("GIF89a", file.readText())
    assertEquals(listOf("RCTDeviceEventEmitter.emit(KeyboardRichContent, {uri=file://$file, mimeType=image/gif})"), events())
  }

  @Test
  fun extensionFollowsMimeType() {
    for ((mimeType, ext) in listOf("image/webp" to "webp", "image/jpeg" to "jpg", "video/mp4" to "jpg")) {
      // Clears the previous iteration's file so single() sees only the one this commit writes.
      cachedMedia().forEach { it.delete() }
      commit(serve(byteArrayOf(1)), mimeType)
      assertTrue(mimeType, cachedMedia().single().name.endsWith(".$ext"))
    }
  }

  /**
   * openFile gives null, so the authority resolves but no stream can be read from it.
   */
  class NoStreamProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(u: Uri) = null
    override fun insert(u: Uri, v: ContentValues?) = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun openFile(u: Uri, mode: String) = null
  }

  @Test
  fun unreadableMediaIsRefusedWithoutEvent() {
    Robolectric.setupContentProvider(NoStreamProvider::class.java, "nostream")
    assertFalse(commit(Uri.parse("content://nostream/a.gif"), "image/gif"))
    // No stream is registered for this URI, the other unreadable case.
    assertFalse(commit(Uri.parse("content://keyboard/unregistered"), "image/gif"))
    assertEquals(emptyList<String>(), events())
  }

  @Test
  fun invalidatedModuleSendsNothingButContentIsConsumed() {
    // Content is still accepted after invalidate, but no event may reach JS.
    KeyboardRichContentModule.get()!!.invalidate()
    assertTrue(commit(serve(byteArrayOf(1)), "image/gif"))
    assertEquals(emptyList<String>(), events())
  }

  @Test
  fun replacedModuleInvalidateKeepsSuccessorPublished() {
    val replaced = KeyboardRichContentModule.get()!!
    // initialize() publishes the successor; invalidating the older module afterwards must leave
    // get() returning the successor.
    val successor = KeyboardRichContentModule(ReactApplicationContext(activity.application))
    successor.initialize()
    replaced.invalidate()
    assertSame(successor, KeyboardRichContentModule.get())
  }
}
