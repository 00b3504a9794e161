// Stand-ins for React Native's bridge: no JS runs, so a JS module's calls are logged under the tag
// "ReactNativeJS".
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import android.util.Log

import java.lang.reflect.Proxy

interface NativeModule {
  fun getName(): String

  fun initialize()

  fun invalidate()
}

/**
 * The context argument is dropped here, so unlike React Native's class there is no
 * getReactApplicationContext().
 */
abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule {
  override fun initialize() {}

  override fun invalidate() {}
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  fun <T> getJSModule(jsInterface: Class<T>): T =
    jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
      Log.i("ReactNativeJS", "${jsInterface.simpleName}.${method.name}(${args.orEmpty().joinToString()})")
    })
}

class ReactApplicationContext(base: Context) : ReactContext(base)

class WritableMap {
  private val entries = LinkedHashMap<String, String?>()

  fun putString(key: String, value: String?) = entries.put(key, value)

  override fun toString() = entries.toString()
}

object Arguments {
  fun createMap() = WritableMap()
}
