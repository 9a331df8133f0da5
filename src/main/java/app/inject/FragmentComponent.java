/*
 * Declares the per-fragment component: one abstract inject method per fragment class the graph can
 * fill, plus the view model factory entry point. Fragments whose bases implement an *Injector
 * interface arrive through the final inject or injectFragment overrides, each a one-line route to
 * its abstract method. Other fragments go through injectAny, which walks an instanceof chain and
 * stops at the first match. Since a subclass passes every test its base passes, the order of that
 * chain decides which inject method runs, and a fragment that matches no branch is left without
 * injection and without error.
 */
package app.inject;

import androidx.fragment.app.Fragment;

import app.charge.dialog.CoinChargingFragment;
import app.charge.dialog.RelatedPackagesHeader;
import app.home.HomeFragment;
import app.home2.AppOpenDialog;
import app.home2.MainFragment;
import app.mypackage.playbox.MyPackageFavoriteFragment;
import app.mypackage.playbox.MyPackageRecentFragment;
import app.mypackage.playbox.MyPackageSearchFragment;
import app.packagedetail.PackageDetailFragment;
import app.packagedetail.PackageDetailFragment2;
import app.packages.ui2.PackageFragment;
import app.playbox.BasePlayBoxFragment;
import app.playbox.GrowthClassFragment;
import app.playbox.GrowthClassPlayBoxFragment;
import app.playbox.MyPlayBoxFragment;
import app.playbox.MyStoryBoxFragment;
import app.playbox.PackagePlayBoxFragment;
import app.playbox.PackagePlayBoxesFragment;
import app.playbox.PlayBoxBottomSheet;
import app.playbox.PlayBoxBottomSheetFragment;
import app.playbox.PlayBoxPageFragment;
import app.playbox.PlayBoxSubtabFragment;

import com.renneza.ui.CartFragment;
import com.renneza.ui.JoinActivityComponentInjector;
import com.renneza.ui.WebViewFragment;
import com.renneza.ui.WebViewFragmentInjector;
import com.renneza.ui.join.JoinFragmentInjector;
import com.renneza.ui.join.KidsInfoFragment;
import com.renneza.ui.mypage.LanguageSettingFragment;
import com.renneza.ui.mypage.LanguageSettingFragmentInjector;
import com.renneza.ui.mypage.MyInfoFragment;
import com.renneza.ui.mypage.MyInfoFragmentInjector;
import com.renneza.ui.mypage.MyPageChildInfoFragment;
import com.renneza.ui.mypage.MyPageChildInfoFragmentInjector;
import com.renneza.ui.mypage.MyPageFragment;
import com.renneza.ui.mypage.MyPageFragmentInjector;
import com.renneza.ui.mypage.MyPageNotificationFragment;
import com.renneza.ui.mypage.MyPageNotificationFragmentInjector;
import com.renneza.ui.mypage.PasswordChangeFragment;
import com.renneza.ui.mypage.PasswordChangeFragmentInjector;
import com.renneza.ui.mypage.WishlistFragment;
import com.renneza.ui.mypage.WishlistFragmentInjector;
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragment;
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragmentInjector;
import com.renneza.ui.search.SearchFragment;
import com.renneza.ui.search.SearchTabFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of one fragment. The fragment bases cast it to their *Injector entry point; fragments
 * without a base are handed to injectAny by the application's lifecycle callbacks.
 */
public abstract class FragmentComponent implements GeneratedComponent,
    dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    JoinActivityComponentInjector, WebViewFragmentInjector, JoinFragmentInjector,
    SearchTabFragmentInjector, PackageCategoryFragmentInjector,
    LanguageSettingFragmentInjector, MyInfoFragmentInjector, MyPageChildInfoFragmentInjector,
    MyPageFragmentInjector, MyPageNotificationFragmentInjector, PasswordChangeFragmentInjector,
    WishlistFragmentInjector {
  /**
   * DefaultViewModelFactories reads this to build each fragment's default view model factory
   * around the graph's view models.
   */
  @Override
  public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Takes a PlayBoxSubtabFragment despite its name. injectAny reaches it only after every play box
   * test above its branch has failed.
   */
  public abstract void injectBaseListFragment(PlayBoxSubtabFragment baseListFragment);

  public abstract void injectBasePlayBoxFragment(BasePlayBoxFragment basePlayBoxFragment);

  public abstract void injectGrowthClassFragment(GrowthClassFragment growthClassFragment);

  public abstract void injectGrowthClassPlayBoxFragment(
      GrowthClassPlayBoxFragment growthClassPlayBoxFragment);

  /**
   * Hilt_HomeFragment.inject calls this directly after casting the generated component, and
   * injectAny also calls it for a HomeFragment.
   */
  public abstract void injectHomeFragment(HomeFragment homeFragment);

  public abstract void injectKidsInfoFragment(KidsInfoFragment kidsInfoFragment);

  public abstract void injectLanguageSettingFragment(LanguageSettingFragment languageSettingFragment);

  public abstract void injectMainFragment(MainFragment mainFragment);

  public abstract void injectPackageFragment(PackageFragment packageFragment);

  public abstract void injectRelatedPackagesHeader(RelatedPackagesHeader relatedPackagesHeader);

  public abstract void injectPackageDetailFragment2(PackageDetailFragment2 packageDetailFragment2);

  public abstract void injectCoinChargingFragment(CoinChargingFragment coinChargingFragment);

  /**
   * Takes app.charge.dialog.GrowthClassFragment, a different class from the app.playbox
   * GrowthClassFragment filled by injectGrowthClassFragment.
   */
  public abstract void injectMyGrowthClassFragment(app.charge.dialog.GrowthClassFragment growthClassFragment);

  public abstract void injectGrowthSubclassDetailFragment(app.growth.GrowthSubclassDetailFragment growthSubclassDetailFragment);

  public abstract void injectAppOpenDialog(AppOpenDialog appOpenDialog);

  public abstract void injectAppCloseDialog(app.home2.AppCloseDialog appCloseDialog);

  /**
   * Takes MyPageChildInfoFragment; the injectFragment override for that class routes here.
   */
  public abstract void injectMyAccountFragment(MyPageChildInfoFragment myAccountFragment);

  public abstract void injectMyInfoFragment(MyInfoFragment myInfoFragment);

  /**
   * The MyPackage methods take the Favorite, Recent and Search fragments; their names do not match
   * the parameter types, so match by type when adding a branch.
   */
  public abstract void injectMyPackageFragment(MyPackageFavoriteFragment myPackageFragment);

  public abstract void injectMyPackageListFragment(MyPackageRecentFragment myPackageListFragment);

  public abstract void injectMyPackageSearchFragment(MyPackageSearchFragment myPackageSearchFragment);

  public abstract void injectMyPageFragment(MyPageFragment myPageFragment);

  public abstract void injectMyPageNotificationFragment(
      MyPageNotificationFragment myPageNotificationFragment);

  public abstract void injectMyPlayBoxFragment(MyPlayBoxFragment myPlayBoxFragment);

  public abstract void injectMyStoryBoxFragment(MyStoryBoxFragment myStoryBoxFragment);

  public abstract void injectPackageCategoryFragment(PackageCategoryFragment packageCategoryFragment);

  public abstract void injectPackageDetailFragment(PackageDetailFragment packageDetailFragment);

  public abstract void injectPackagePlayBoxFragment(PackagePlayBoxFragment packagePlayBoxFragment);

  public abstract void injectPackagePlayBoxesFragment(PackagePlayBoxesFragment packagePlayBoxesFragment);

  public abstract void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment);

  public abstract void injectPlayBoxBottomSheet(PlayBoxBottomSheet playBoxBottomSheet);

  public abstract void injectPlayBoxBottomSheetFragment(
      PlayBoxBottomSheetFragment playBoxBottomSheetFragment);

  public abstract void injectPlayBoxPageFragment(PlayBoxPageFragment playBoxPageFragment);

  public abstract void injectSearchHomeFragment(SearchFragment searchHomeFragment);

  public abstract void injectWebViewFragment(WebViewFragment webViewFragment);

  public abstract void injectWishlistFragment(WishlistFragment wishlistFragment);

  /** The cart fragment's base asks for injection; the graph has nothing for it. */
  @Override
  public final void inject(CartFragment cartFragment) {
  }

  /**
   * These four overrides come from interfaces whose method is named inject; the seven below
   * implement interfaces that name it injectFragment, so the two groups cannot be merged without
   * changing those interfaces.
   */
  @Override
  public final void inject(WebViewFragment fragment) {
    injectWebViewFragment(fragment);
  }

  @Override
  public final void inject(KidsInfoFragment fragment) {
    injectKidsInfoFragment(fragment);
  }

  @Override
  public final void inject(SearchFragment fragment) {
    // SearchFragment arrives through SearchTabFragmentInjector and is filled by
    // injectSearchHomeFragment.
    injectSearchHomeFragment(fragment);
  }

  @Override
  public final void inject(PackageCategoryFragment fragment) {
    injectPackageCategoryFragment(fragment);
  }

  @Override
  public final void injectFragment(LanguageSettingFragment fragment) {
    injectLanguageSettingFragment(fragment);
  }

  @Override
  public final void injectFragment(MyInfoFragment fragment) {
    injectMyInfoFragment(fragment);
  }

  @Override
  public final void injectFragment(MyPageChildInfoFragment fragment) {
    injectMyAccountFragment(fragment);
  }

  @Override
  public final void injectFragment(MyPageFragment fragment) {
    injectMyPageFragment(fragment);
  }

  @Override
  public final void injectFragment(MyPageNotificationFragment fragment) {
    injectMyPageNotificationFragment(fragment);
  }

  @Override
  public final void injectFragment(PasswordChangeFragment fragment) {
    injectPasswordChangeFragment(fragment);
  }

  @Override
  public final void injectFragment(WishlistFragment fragment) {
    injectWishlistFragment(fragment);
  }

  /**
   * For a fragment that has no base of its own: the inject method for its class (subclasses
   * before their bases), or nothing when the graph has none.
   */
  public void injectAny(Fragment fragment) {
    // Tests run top to bottom and the first match wins. If, for example, MyPlayBoxFragment extends
    // BasePlayBoxFragment, it gets injectMyPlayBoxFragment only because its test comes before the
    // BasePlayBoxFragment one. A new subclass must be tested above any class it extends, or it
    // silently receives the base's narrower injection.
    if (fragment instanceof PlayBoxPageFragment) {
      injectPlayBoxPageFragment((PlayBoxPageFragment) fragment);
    } else if (fragment instanceof MyPlayBoxFragment) {
      injectMyPlayBoxFragment((MyPlayBoxFragment) fragment);
    } else if (fragment instanceof GrowthClassPlayBoxFragment) {
      injectGrowthClassPlayBoxFragment((GrowthClassPlayBoxFragment) fragment);
    } else if (fragment instanceof PackagePlayBoxesFragment) {
      injectPackagePlayBoxesFragment((PackagePlayBoxesFragment) fragment);
    } else if (fragment instanceof MyStoryBoxFragment) {
      injectMyStoryBoxFragment((MyStoryBoxFragment) fragment);
    } else if (fragment instanceof GrowthClassFragment) {
      injectGrowthClassFragment((GrowthClassFragment) fragment);
    } else if (fragment instanceof PackagePlayBoxFragment) {
      injectPackagePlayBoxFragment((PackagePlayBoxFragment) fragment);
    } else if (fragment instanceof BasePlayBoxFragment) {
      // Catches any BasePlayBoxFragment that none of the more specific tests above matched.
      injectBasePlayBoxFragment((BasePlayBoxFragment) fragment);
    } else if (fragment instanceof PlayBoxSubtabFragment) {
      // Tested after BasePlayBoxFragment, so a class that is both would be filled only as a
      // BasePlayBoxFragment.
      injectBaseListFragment((PlayBoxSubtabFragment) fragment);
    } else if (fragment instanceof PlayBoxBottomSheet) {
      injectPlayBoxBottomSheet((PlayBoxBottomSheet) fragment);
    } else if (fragment instanceof PlayBoxBottomSheetFragment) {
      injectPlayBoxBottomSheetFragment((PlayBoxBottomSheetFragment) fragment);
    } else if (fragment instanceof PackageDetailFragment) {
      // PackageDetailFragment and PackageDetailFragment2 have separate branches and separate
      // inject methods, so each class gets only its own method.
      injectPackageDetailFragment((PackageDetailFragment) fragment);
    } else if (fragment instanceof MyPackageFavoriteFragment) {
      injectMyPackageFragment((MyPackageFavoriteFragment) fragment);
    } else if (fragment instanceof MyPackageRecentFragment) {
      injectMyPackageListFragment((MyPackageRecentFragment) fragment);
    } else if (fragment instanceof MyPackageSearchFragment) {
      injectMyPackageSearchFragment((MyPackageSearchFragment) fragment);
    } else if (fragment instanceof MainFragment) {
      injectMainFragment((MainFragment) fragment);
    } else if (fragment instanceof HomeFragment) {
      // This path does not see the injected flag kept by Hilt_HomeFragment, so a HomeFragment
      // passed here after its onAttach is injected a second time.
      injectHomeFragment((HomeFragment) fragment);
    } else if (fragment instanceof PackageFragment) {
      injectPackageFragment((PackageFragment) fragment);
    } else if (fragment instanceof RelatedPackagesHeader) {
      injectRelatedPackagesHeader((RelatedPackagesHeader) fragment);
    } else if (fragment instanceof PackageDetailFragment2) {
      injectPackageDetailFragment2((PackageDetailFragment2) fragment);
    } else if (fragment instanceof CoinChargingFragment) {
      injectCoinChargingFragment((CoinChargingFragment) fragment);
    } else if (fragment instanceof app.charge.dialog.GrowthClassFragment) {
      // Fully qualified because its simple name clashes with the imported app.playbox
      // GrowthClassFragment tested earlier in the chain.
      injectMyGrowthClassFragment((app.charge.dialog.GrowthClassFragment) fragment);
    } else if (fragment instanceof app.growth.GrowthSubclassDetailFragment) {
      injectGrowthSubclassDetailFragment((app.growth.GrowthSubclassDetailFragment) fragment);
    } else if (fragment instanceof AppOpenDialog) {
      injectAppOpenDialog((AppOpenDialog) fragment);
    } else if (fragment instanceof app.home2.AppCloseDialog) {
      // A fragment matching none of these branches, such as WebViewFragment or CartFragment,
      // leaves this method with nothing injected and nothing thrown.
      injectAppCloseDialog((app.home2.AppCloseDialog) fragment);
    }
  }
}
