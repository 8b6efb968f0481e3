// Stand-in for the ad and consent servers that the Google Mobile Ads, AppLovin MAX and UMP
// stand-ins in stubs/ would call; none of them can be reached here. Every ad load answers
// no fill and no consent form is required, never inside the call: later on the main looper,
// as a network answer comes. Only a test's own call changes what they answer.
package adservers

import android.os.Handler
import android.os.Looper

object AdServers {

    enum class Answer { NO_FILL, FILL, NONE }

    private const val ANSWER_DELAY_MS = 1000L

    var admob = Answer.NO_FILL
    var appLovin = Answer.NO_FILL
    var consentFormRequired = false

    internal fun later(work: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(work, ANSWER_DELAY_MS)
    }

    internal fun answer(answer: Answer, onFill: () -> Unit, onNoFill: () -> Unit) {
        when (answer) {
            Answer.FILL -> later(onFill)
            Answer.NO_FILL -> later(onNoFill)
            Answer.NONE -> {}
        }
    }
}
