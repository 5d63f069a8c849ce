// Home jobs: a banner's detail and action, match reminders from a row's bell, the wallet
// popup, and a tapped link to a private contest, each as the user meets it.
package app.dashboard

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.LoggedInTest
import app.call
import app.dashboard.home.HomeContainerFragment
import app.dashboard.home.WalletBalanceDialog
import app.match.reminder.dialog.MinuteSelectDialog
import app.modules
import app.rotated
import app.session
import app.start
import app.started
import app.tap
import app.texts
import app.waitFor
import app.waitForText
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.BannerModel
import com.selbevo.sportsbuzz11.helper.EditTextLayout
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct
import com.selbevo.sportsbuzz11.main.dashboard.InnerLoginAct
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.BannerDetailAct
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity.JoinQuareLiaAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.KYCVerificationAct
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Each test runs with a logged-in session and its token, and checks what the screens show or start
 * against answers fetched straight from the server with call(). Banner detail, match reminders,
 * the wallet popup and private-contest links are each covered.
 */
class HomeJobsTest : LoggedInTest() {
    /**
     * A getter, so each use reads RuntimeEnvironment again and gets the application of the test
     * now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * takeIf gives null until the first match list has laid out at least one row, so waitFor keeps
     * polling and then returns the list itself.
     */
    private fun cricketRows(home: HomeAct): RecyclerView =
        waitFor("the cricket match rows") { home.findViewById<RecyclerView>(R.id.rv_match_list)?.takeIf { it.childCount > 0 } }

    /** The banner carousel's page [page], laid out as on a 1080 px wide screen. */
    private fun bannerPage(pager: ViewPager, page: Int): View {
        // Without smooth scrolling the page becomes current at once, and no scroll animation is
        // left pending when the pager is measured.
        pager.setCurrentItem(page, false)
        // Exact specs fix each page at 1080 px wide, which the left-edge check below relies on.
        pager.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 400)
        // ViewPager places its pages side by side at multiples of the pager width, so page 2 is
        // the child whose left edge is at 2 × 1080 = 2160.
        return (0 until pager.childCount).map(pager::getChildAt).first { it.left == page * 1080 }
    }

    @Test
    fun aReferBannerOpensItsDetailWhoseShareCarriesTheUsersReferMessage() {
        val home = start(HomeAct::class.java)
        // A count of 4 is the adapter after both banners, with their looping copies, have arrived.
        val pager = waitFor("the home banners") { home.findViewById<ViewPager>(R.id.vp_home_banner).takeIf { it.adapter?.count == 4 } }
        // The share message formats the refer code, so it must be in the session before the detail
        // screen uses it.
        waitFor("the profile's refer code") { session.referCode.isNotEmpty() }
        // the banners by position: deposit, then refer a friend (page 2 of the looping carousel)
        bannerPage(pager, 2).performClick()
        // The banner tap starts BannerDetailAct, and started() hands back that new activity.
        val detail = started(BannerDetailAct::class.java)
        assertEquals("Refer a friend", detail.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals("Share", detail.findViewById<TextView>(R.id.btn_proceed).text.toString())
        // The description arrives after the title and button, so it is awaited rather than read at
        // once.
        detail.waitForText("Refer a friend and both of you get a bonus")

        tap(detail, R.id.btn_proceed)
        // Share is wrapped in a system chooser. The message sits in the EXTRA_TEXT of the inner
        // intent carried as EXTRA_INTENT.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val message = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The expected code and link come from a fresh profile request, not from the app's
        // session, so both sides are read independently.
        val profile = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject
        assertEquals(detail.getString(R.string.refer_message, profile["sReferCode"].asString, profile["sReferLink"].asString), message)
        // After handing off the share, the detail screen finishes.
        assertTrue(detail.isFinishing)
    }

    /** Deposit waits for an accepted KYC (PAN and Aadhaar), then opens DepositAct; any other banner's button just closes. */
    @Test
    fun theDepositBannerChecksKycFirstAndOtherBannersClose() {
        // The banners come through the app's own home module, run synchronously, so each
        // BannerModel is built exactly as the app builds it.
        val banners = modules.getHomeModule().getBannersList("H").execute().body()!!.banners!!
        // Starts a detail screen directly for any banner, passed as the extra "46".
        fun detail(banner: BannerModel) = start(BannerDetailAct::class.java, Intent(app, BannerDetailAct::class.java).putExtra("46", banner))
        val deposit = detail(banners.first { it.description!!.startsWith("Add cash") })
        tap(deposit, R.id.btn_proceed)
        // Without KYC the proceed tap shows a dialog instead of starting anything.
        val refused = waitFor("the KYC prompt") { ShadowDialog.getLatestDialog() }
        assertTrue(texts(refused.window!!.decorView).contains(deposit.getString(R.string.kyc_required_message)))
        assertNull(shadowOf(deposit).nextStartedActivity)

        // Submits KYC for both card types. Each pairs its type with the field that takes the first
        // uploaded image.
        for ((type, field) in listOf("PAN" to "sImage", "AADHAAR" to "sFrontImage")) {
            // For each of the two images: ask for an upload slot, PUT a few bytes to its URL, and
            // keep the slot's path for the submission.
            val paths = (1..2).map {
                val slot = call("POST", "api/user/kyc-upload-url/$type/v1", mapOf("sFileName" to "card.jpg", "sContentType" to "image/jpeg"), token)["data"].asJsonObject
                call("PUT", slot["sUrl"].asString, byteArrayOf(1, 2, 3))
                slot["sPath"].asString
            }
            // The first path goes in the type's front field and the second in sBackImage.
            call("POST", "api/user/kyc-${type.lowercase()}/v1", mapOf(field to paths[0], "sBackImage" to paths[1]), token)
        }
        // With KYC submitted, the same button now opens the deposit screen.
        tap(deposit, R.id.btn_proceed)
        val opened = waitFor("DepositAct") { shadowOf(deposit).nextStartedActivityForResult }
        assertEquals(DepositAct::class.java.name, opened.intent.component!!.className)
        // The deposit screen is started for a result with request code 104.
        assertEquals(104, opened.requestCode)
        // Robolectric records the launch both as started-for-result and as a plain started
        // activity, and both hold the same intent.
        assertEquals(opened.intent, shadowOf(deposit).nextStartedActivity)

        // A banner built from JSON that is not the deposit banner. Its button reads "Got it" and
        // only closes the screen.
        val other = detail(Gson().fromJson("""{"eScreen":"CR","eType":"S","sImage":"images/banners/refer.png","sDescription":"Make your own league"}""", BannerModel::class.java))
        assertEquals("Got it", other.findViewById<TextView>(R.id.btn_proceed).text.toString())
        tap(other, R.id.btn_proceed)
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)

        // logged out, the deposit banner asks for a login first
        session.clearSession()
        // After clearSession the same deposit banner is opened afresh with no user.
        val loggedOut = detail(banners.first { it.description!!.startsWith("Add cash") })
        tap(loggedOut, R.id.btn_proceed)
        assertEquals(InnerLoginAct::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)
        // The login redirect must not leave the proceed spinner showing.
        assertEquals(View.GONE, loggedOut.findViewById<View>(R.id.pb_proceed).visibility)
    }

    /**
     * WorkManager as the app asks for it, without its database (Robolectric's SQLite is not on every
     * machine): its background tasks are kept here instead of run, so the requests the app makes can
     * be read and their worker run as WorkManager runs it.
     */
    private class KeptWork(private val context: Context) : TaskExecutor {
        /**
         * Every runnable WorkManager posts for the background, in order. None is ever run, so the
         * tests can inspect them.
         */
        val tasks = ArrayList<Runnable>()
        /**
         * Its inner executor drops whatever it is given, so work sent to the background executor
         * never runs.
         */
        private val background = SerialExecutor(Executor { })
        /**
         * Main-thread posts run at once on the calling test thread.
         */
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun getMainThreadExecutor() = Executor { it.run() }
        override fun executeOnBackgroundThread(runnable: Runnable) { tasks.add(runnable) }
        override fun getBackgroundExecutor() = background

        /**
         * Installs this as the instance WorkManager hands out. It must be constructed before the
         * app schedules anything, and dropWorkManager clears it after each test.
         */
        init { WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(), this)) }

        /**
         * Reads the private continuation of each kept enqueue, in order, to expose the unique name
         * and requests of every enqueue call.
         */
        fun enqueued(): List<WorkContinuationImpl> = tasks.filterIsInstance<EnqueueRunnable>().map { r ->
            EnqueueRunnable::class.java.getDeclaredField("mWorkContinuation").also { it.isAccessible = true }.get(r) as WorkContinuationImpl
        }

        /**
         * Builds the worker's parameters by hand: a random id, the request's input and tags,
         * attempt 0, an inline executor, and updaters whose futures never complete.
         */
        fun run(request: OneTimeWorkRequest): ListenableWorker.Result {
            val spec = request.workSpec
            val factory = WorkerFactory.getDefaultWorkerFactory()
            val params = WorkerParameters(UUID.randomUUID(), spec.input, request.tags, WorkerParameters.RuntimeExtras(), 0, Executor { it.run() }, this, factory,
                ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
            // The worker class must extend Worker. doWork then runs synchronously on the test
            // thread and its result is returned.
            return (factory.createWorkerWithDefaultFallback(context, spec.workerClassName, params) as Worker).doWork()
        }
    }

    /**
     * Clears the installed instance, so the next test does not reach this test's kept tasks.
     */
    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun theBellSetsAReminderWhoseWorkerNotifiesAndRemovingItCancelsIt() {
        // Created before the home screen, so the reminder the app schedules lands in its task
        // list.
        val work = KeptWork(app)
        val home = start(HomeAct::class.java)
        val rows = cricketRows(home)
        // The first cricket match. Its id, prefixed with "Reminder_", is both the preferences key
        // and the unique work name checked below.
        val match = call("GET", "api/user/match-list/v1?sSportsType=CRICKET")["data"].asJsonArray[0].asJsonObject
        val key = "Reminder_" + match["_id"].asString
        val reminders = app.getSharedPreferences("MatchNotification", Context.MODE_PRIVATE)
        // Looked up again on every call, because the row is rebound when the reminder state
        // changes.
        fun bell() = rows.getChildAt(0).findViewById<View>(R.id.btn_match_notification)
        fun sheet(tag: String) = waitFor(tag) { (home.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view }

        bell().performClick()
        val minutes = sheet("set_reminder_popup")
        // The 30-minute option is shown only because the first match is far enough away.
        assertTrue(minutes.findViewById<View>(R.id.btn_30_minutes).isShown) // the match is hours away
        minutes.findViewById<View>(R.id.btn_15_minutes).performClick()
        assertEquals("BEFORE_15_MINUTES", reminders.getString(key, null))
        waitFor("the bell shown set") { bell().isSelected }
        // Exactly one enqueue so far: the 15-minute reminder.
        val scheduled = work.enqueued().single()
        assertEquals(key, scheduled.name)
        // The match start comes from closeDateTime in the app's own model, the same value the
        // scheduling uses.
        val start = modules.getHomeModule().getMatchList("CRICKET").execute().body()!!.data!![0].closeDateTime!!.time
        val request = scheduled.work.single() as OneTimeWorkRequest
        // Expected delay is start minus 15 minutes minus now. For a match 3 h away that is about 2
        // h 45 min, or 9,900,000 ms. The 60 s tolerance absorbs the time between scheduling and
        // this check.
        assertEquals((start - TimeUnit.MINUTES.toMillis(15) - System.currentTimeMillis()).toDouble(), request.workSpec.initialDelay.toDouble(), 60_000.0)

        bell().performClick()
        val remove = sheet("remove_reminder_popup")
        // A bell that is already set opens the removal sheet, which names the match.
        assertTrue(texts(remove).contains("Remove the reminder for ${match["sName"].asString}?"))
        remove.findViewById<View>(R.id.btn_remove).performClick()
        assertFalse(reminders.contains(key))
        // The single cancel task's only String field holds the unique name it cancels, so matching
        // the key shows cancellation by name.
        assertEquals(key, work.tasks.filterIsInstance<CancelWorkRunnable>().single().let { c ->
            c.javaClass.declaredFields.first { it.type == String::class.java }.also { it.isAccessible = true }.get(c) })
        waitFor("the bell shown unset") { !bell().isSelected }

        // set again for 30 minutes before; when the worker runs, the user is told and the bell is free again
        bell().performClick()
        sheet("set_reminder_popup").findViewById<View>(R.id.btn_30_minutes).performClick()
        // Runs the worker of the latest enqueue the way WorkManager would, here the 30-minute
        // reminder.
        assertEquals(ListenableWorker.Result.success(), work.run(work.enqueued().last().work.single() as OneTimeWorkRequest))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("${match["sName"].asString} is about to start", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The match starts in 30 minutes. Set your team now!", shown.extras.getString(Notification.EXTRA_TEXT))
        // The worker clears the preference itself, which frees the bell.
        assertFalse(reminders.contains(key))
    }

    @Test
    fun aRotatedHomeScreenClosesTheReminderSheets() {
        // Installed only so reminders set here have somewhere to be scheduled.
        KeptWork(app)
        // A var, because rotated() returns the rebuilt activity.
        var home = start(HomeAct::class.java)
        // Reads home on each call, so after rotation it finds the row in the new activity.
        fun bell() = cricketRows(home).getChildAt(0).findViewById<View>(R.id.btn_match_notification)
        fun sheet(tag: String) = waitFor(tag) { (home.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view }
        // neither sheet has its match or listener once rebuilt
        for (tag in listOf("set_reminder_popup", "remove_reminder_popup")) {
            bell().performClick()
            sheet(tag)
            home = rotated(home)
            // Waits for the rebuilt list before the fragment manager is checked.
            bell()
            assertNull(home.supportFragmentManager.findFragmentByTag(tag))
            // After the set sheet is tested, a reminder is set, so the next pass's bell opens the
            // removal sheet.
            if (tag == "set_reminder_popup") {
                bell().performClick()
                sheet(tag).findViewById<View>(R.id.btn_15_minutes).performClick()
                waitFor("the bell shown set") { bell().isSelected }
            }
        }
    }

    /** The 30-minute choice only when the match is at least 30 minutes away; Cancel sets nothing. */
    @Test
    fun theReminderSheetOffersWhatTheTimeLeftAllowsAndCancelSetsNothing() {
        // Any minute chosen would appear as an EnqueueRunnable, which the end of the test rules
        // out.
        val work = KeptWork(app)
        val match = modules.getHomeModule().getMatchList("CRICKET").execute().body()!!.data!![0]
        // Used only as a host whose fragment manager can show the sheets.
        val host = start(BannerDetailAct::class.java)
        var picked = false
        fun sheet(minutesLeft: Long): View {
            // A distinct tag per sheet lets each be found while the other is still open.
            MinuteSelectDialog(match, minutesLeft) { picked = true }.show(host.supportFragmentManager, "sheet$minutesLeft")
            return waitFor("the sheet") { (host.supportFragmentManager.findFragmentByTag("sheet$minutesLeft") as? DialogFragment)?.view }
        }
        // 29 minutes left hides the 30-minute option and 30 shows it, so exactly 30 counts as
        // enough time.
        for ((minutesLeft, offered) in listOf(29L to false, 30L to true)) {
            val view = sheet(minutesLeft)
            assertTrue(view.findViewById<View>(R.id.btn_15_minutes).isShown)
            assertEquals(offered, view.findViewById<View>(R.id.btn_30_minutes).isShown)
            view.findViewById<View>(R.id.btn_cancel).performClick()
        }
        // Both sheets close before checking that nothing was picked, scheduled or stored.
        waitFor("the sheets closed") { host.supportFragmentManager.fragments.none { it is MinuteSelectDialog } }
        assertFalse(picked)
        assertTrue(work.tasks.none { it is EnqueueRunnable })
        assertTrue(app.getSharedPreferences("MatchNotification", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun theWalletShowsTheProfilesBalancesAndLeadsToDepositAndKyc() {
        val home = start(HomeAct::class.java)
        // The balances come from the loaded profile, so the popup is not opened before it arrives.
        waitFor("the user's profile") { session.user }
        // The wallet popup lives in this fragment's child fragment manager, not the activity's.
        val container = home.supportFragmentManager.fragments.filterIsInstance<HomeContainerFragment>().single()
        fun popup(): View {
            tap(home, R.id.iv_wallet_balance)
            return waitFor("the wallet popup") { (container.childFragmentManager.findFragmentByTag("Wallet Balance Popup") as? WalletBalanceDialog)?.view }
        }
        val wallet = popup()
        val user = call("GET", "api/user/profile/v1", token = token)["data"].asJsonObject
        for ((id, field) in listOf(R.id.tv_total_balance to "nCurrentTotalBalance", R.id.tv_deposited_balance to "nCurrentDepositBalance",
                R.id.tv_winnings_balance to "nCurrentWinningBalance", R.id.tv_cash_bonus to "nCurrentBonus")) {
            // Each balance is shown as ₹ followed by the profile field's string form, with no
            // reformatting.
            assertEquals("₹" + user[field].asString, wallet.findViewById<TextView>(id).text.toString())
        }
        for ((icon, text) in listOf(R.id.iv_deposited_info to R.string.deposited_balance_info, R.id.iv_cash_bonus_info to R.string.cash_bonus)) {
            wallet.findViewById<View>(icon).performClick()
            // Each info icon opens a PopupWindow whose whole content is one TextView.
            val info: PopupWindow = shadowOf(app).latestPopupWindow
            assertEquals(home.getString(text), (info.contentView as TextView).text.toString())
            // Dismissed so the next icon's popup is the latest one.
            info.dismiss()
        }

        wallet.findViewById<View>(R.id.btn_add_cash).performClick()
        val deposit = waitFor("DepositAct") { shadowOf(home).nextStartedActivity }
        assertEquals(DepositAct::class.java.name, deposit.component!!.className)
        // Add cash also closes the popup, so popup() below opens a new one.
        waitFor("the popup closed") { container.childFragmentManager.findFragmentByTag("Wallet Balance Popup") == null }

        popup().findViewById<View>(R.id.btn_withdraw).performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Withdraw first asks in an alert, and its positive button leads to KYC.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val kyc = waitFor("KYCVerificationAct") { shadowOf(home).nextStartedActivity }
        assertEquals(KYCVerificationAct::class.java.name, kyc.component!!.className)
        assertTrue(kyc.hasExtra("isProfileFilled"))

    }

    @Test
    fun aTappedLinkToAPrivateContestOpensTheJoinScreenWithItsCode() {
        // Creates a private contest on the server for match m-cri-3, so the link and code are
        // real.
        val contest = call("POST", "api/user/private-league/v1", mapOf("nMax" to 2, "iMatchId" to "m-cri-3", "nTotalPayout" to 10,
            "bMultipleEntry" to false, "bPoolPrize" to false, "nPrizeBreakup" to 1, "sName" to "Friends"), token)["data"].asJsonObject
        val code = contest["sShareCode"].asString
        // the share link, tapped in a browser: the system hands it to the activity the manifest declares for it
        val tapped = Intent(Intent.ACTION_VIEW, Uri.parse(contest["sShareLink"].asString)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves the tapped link to the activity the manifest declares for it, as the system
        // would.
        val target = app.packageManager.resolveActivity(tapped, 0)!!.activityInfo
        start(Class.forName(target.name).asSubclass(Activity::class.java), tapped.setClassName(target.packageName, target.name))
        val home = started(HomeAct::class.java)
        val join = started(JoinQuareLiaAct::class.java)
        // The join screen's intent carries the sport, match and code under the keys "15", "54" and
        // "55".
        assertEquals(listOf("CRICKET", "m-cri-3", code), listOf("15", "54", "55").map { join.intent.getStringExtra(it) })
        waitFor("the code in its field") { join.findViewById<EditTextLayout>(R.id.edt_enter_contest_code)?.text == code }
        // Home clears the link's data, so re-delivering its intent does not open the contest
        // again.
        assertNull(home.intent.data) // the link is used once

        // a link without a code, arriving while home runs, opens nothing
        home.handleDynamicLink(Intent().setData(Uri.parse("https://sportsbuzz11.example/join?sportsType=CRICKET&matchId=m-cri-3")))
        // Runs work posted to the main looper, so anything the link triggers has started before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started activity, none of which may be the join screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == JoinQuareLiaAct::class.java.name })
    }
}
