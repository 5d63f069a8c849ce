package app.repository

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.sports.core.AppDeclaration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AuthRepository made by Koin for a screen's activity, as LoginFragment asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCheckPassesWithoutATokenWhileTheScreenLives() {
        val koin = startKoin(GlobalContext(), AppDeclaration(RuntimeEnvironment.getApplication())).koin
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val repository = koin.get<AuthRepository> { parametersOf(controller.get()) }
        repository.initialize()

        val answers = ArrayList<String?>()
        repository.request({ answers.add(it) }, { answers.add("error: $it") })
        assertEquals(1, answers.size)
        assertNull(answers[0])

        controller.pause().stop().destroy()
        repository.request({ answers.add(it) }, { answers.add("error: $it") })
        // a destroyed screen gets no answer
        assertEquals(1, answers.size)
    }
}
