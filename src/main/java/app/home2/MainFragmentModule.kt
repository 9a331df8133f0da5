/*
 * Dagger bindings for the main screen: the injected Fragment is cast to MainFragment, and
 * HomePresenter serves as PromoCallbacks.
 */
package app.home2

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
class MainFragmentModule {

    @Provides
    fun provideView(fragment: Fragment): MainView {
        // Throws ClassCastException if the bound fragment is any other type.
        return fragment as MainFragment
    }

    @Provides
    fun providePresenter(presenter: HomePresenter): PromoCallbacks {
        return presenter
    }
}
