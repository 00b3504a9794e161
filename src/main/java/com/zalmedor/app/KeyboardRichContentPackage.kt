/*
 * Hands React Native one KeyboardRichContentModule per application context and a
 * RichTextInputManager view manager, so the event source and the text input that feeds it are
 * registered together.
 */
package com.zalmedor.app

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class KeyboardRichContentPackage : ReactPackage {
    override fun createNativeModules(ctx: ReactApplicationContext): List<NativeModule> =
        listOf(KeyboardRichContentModule(ctx))

    override fun createViewManagers(ctx: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(RichTextInputManager())
}
