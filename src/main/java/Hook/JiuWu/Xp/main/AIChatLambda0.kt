/*
 * Wraps a View in a Runnable so running it later hands that view to lambdaAfterHookedMethod0.
 */
package Hook.JiuWu.Xp.main

import android.view.View

internal class AIChatLambda0 constructor(private val view: View) : Runnable {

    override fun run() {
        dispatch(view)
    }

    private fun dispatch(target: Any) {
        lambdaAfterHookedMethod0(target as View)
    }
}
