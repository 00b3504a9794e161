/*
 * Keeps a static reference to the live module so that native code outside the React bridge can
 * send events to JavaScript. initialize stores this instance, invalidate clears it, and get
 * returns whatever is stored, which may be null. emit packs uri and mimeType into a map and sends
 * it under EVENT through the device event emitter.
 */
package com.zalmedor.app

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Emite al JS un evento "KeyboardRichContent" cuando el teclado inserta
 * un GIF/medio via InputConnection.commitContent().
 * Payload: { uri, mimeType }
 */
class KeyboardRichContentModule(private val ctx: ReactApplicationContext) :
    ReactContextBaseJavaModule(ctx) {

    override fun getName() = "KeyboardRichContentModule"

    override fun initialize() {
        super.initialize()
        inst = this
    }

    override fun invalidate() {
        super.invalidate()
        // The identity check stops this call from clearing a newer instance that has already
        // replaced this one.
        if (inst === this) inst = null
    }

    fun emit(fileUri: String, mimeType: String) {
        val emitter = ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        val payload = Arguments.createMap().apply {
            putString("uri", fileUri)
            putString("mimeType", mimeType)
        }
        emitter.emit(EVENT, payload)
    }

    companion object {
        const val EVENT = "KeyboardRichContent"

        /**
         * Volatile, so other threads calling get see the value written by initialize or
         * invalidate.
         */
        @Volatile
        private var inst: KeyboardRichContentModule? = null

        fun get() = inst
    }
}
