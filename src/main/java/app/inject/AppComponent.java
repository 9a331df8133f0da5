/*
 * Wires the app's object graph as a tree of components: an application component made by Builder,
 * then service, activity-retained, view-model, activity and fragment components, each holding
 * references to its parents. A binding comes either from a private method that builds a new object
 * on every call, or from a SwitchingProvider whose integer id picks one construction branch.
 * Providers wrapped in DoubleCheck keep their first result for the life of the component that owns
 * them. The application component owns the shared state (networking chain, both databases,
 * SharedData, Schedulers), so every child hands out the same instances of those. Injection methods
 * fill fields of an existing App, widget, service, activity or fragment, and child components are
 * made by the builder classes at the end, which check their inputs in build().
 */
package app.inject;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.ApiService;
import app.api.AppApi;
import app.api.AuthInterceptor;
import app.api.FeedApi;

import app.api.PackageApi;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.renneza.app.App;
import com.renneza.data.RennezaDatabase;
import com.renneza.data.MemoryDatabase;
import com.renneza.gcm.GcmHelper;
import com.renneza.gcm.MyGcmListenerService;
import com.renneza.gcm.MyGcmListenerServiceInjector;
import com.renneza.payment.BillingActivity;
import com.renneza.payment.BillingActivityInjector;
import com.renneza.rest.model.search.SearchTab;
import com.renneza.ui.EmailLoginActivity;
import com.renneza.ui.EmailLoginActivityInjections;
import com.renneza.ui.GenericFragmentActivity;
import com.renneza.ui.IntroActivity;
import com.renneza.ui.IntroActivityFieldInjector;
import com.renneza.ui.LoginActivity;
import com.renneza.ui.LoginActivityFieldInjector;
import com.renneza.ui.MainActivity;
import com.renneza.ui.MainActivityInjections;
import com.renneza.ui.WebViewActivity;
import com.renneza.ui.WebViewActivityInjections;
import com.renneza.ui.WebViewFragment;
import com.renneza.ui.WebViewFragmentFieldInjector;
import com.renneza.ui.appwidget.ChildWidget;
import com.renneza.ui.appwidget.ChildWidgetConfigureActivity;
import com.renneza.ui.appwidget.ChildWidgetConfigureActivityFieldInjector;
import com.renneza.ui.appwidget.ChildWidgetFieldInjector;
import com.renneza.ui.appwidget.UpdateChildWidgetWork;
import com.renneza.ui.join.JoinActivity;
import com.renneza.ui.join.JoinActivityFieldInjector;
import com.renneza.ui.join.KidsInfoFragment;
import com.renneza.ui.join.JoinFragmentFieldInjector;
import com.renneza.ui.mypage.LanguageSettingFragment;
import com.renneza.ui.mypage.LanguageSettingFragmentFieldInjector;
import com.renneza.ui.mypage.MyPageChildInfoFragment;
import com.renneza.ui.mypage.MyPageChildInfoFragmentFieldInjector;
import com.renneza.ui.mypage.MyInfoFragment;
import com.renneza.ui.mypage.MyInfoFragmentFieldInjector;
import com.renneza.ui.mypage.MyPageActivity;
import com.renneza.ui.mypage.MyPageFragment;
import com.renneza.ui.mypage.MyPageFragmentFieldInjector;
import com.renneza.ui.mypage.MyPageHelper;
import com.renneza.ui.mypage.MyPageNotificationFragment;
import com.renneza.ui.mypage.MyPageNotificationFragmentFieldInjector;
import com.renneza.ui.mypage.MyPagePresenter;
import com.renneza.ui.mypage.MyPagePresenterImpl;
import com.renneza.ui.mypage.MyPagePresenterFactory;
import com.renneza.ui.mypage.MyPageView;
import com.renneza.ui.mypage.MyPageViewFactory;
import com.renneza.ui.mypage.PasswordChangeFragment;
import com.renneza.ui.mypage.PasswordChangeFragmentFieldInjector;
import com.renneza.ui.mypage.WishlistFragment;
import com.renneza.ui.mypage.WishlistFragmentFieldInjector;
import com.renneza.ui.playpackage.landing.category.CategoryView;
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragment;
import com.renneza.ui.playpackage.landing.category.PackageCategoryFragmentInjections;
import com.renneza.ui.playpackage.landing.category.PackageCategoryPresenter;
import com.renneza.ui.playpackage.landing.category.PackageCategoryRepository;
import com.renneza.ui.playpackage.landing.category.CategoryPresenter;
import com.renneza.ui.search.SearchActivity;
import com.renneza.ui.search.SearchActivityInjections;
import com.renneza.ui.search.SearchFragment;
import com.renneza.ui.search.SearchTabFragmentInjections;
import com.renneza.ui.search.SearchRepository;

import app.language.PlayBoxRepository;
import app.language.Schedulers;
import app.language.StoryRepository;
import app.language.ToastHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.content.dao.ChildWidgetDao;
import app.content.dao.GrowthClassDao;
import app.content.dao.HistoryDao;
import app.content.dao.KidDao;
import app.content.dao.MobileKeyDao;
import app.content.dao.MyPlayBoxDao;
import app.content.dao.PackagePlayBoxDao;
import app.content.dao.PlayBoxDao;
import app.content.dao.PlayDao;
import app.content.dao.StoryDao;
import app.content.dao.TestDao;
import app.content.dao.UserDao;

import database.ChildWidgetDaoProvider;
import database.DataModule;
import database.GcmModule;
import database.GrowthClassDaoProvider;
import database.HavitDatabaseProvider;
import database.HistoryDaoProvider;
import database.KidDaoProvider;
import database.MemoryDatabaseProvider;
import database.MobileKeyDaoProvider;
import database.MyPlayBoxDaoProvider;
import database.PackagePlayBoxDaoProvider;
import database.PlayBoxDaoProvider;
import database.PlayDaoProvider;
import database.StoryDaoProvider;
import database.TestDaoProvider;
import app.db.TxRunner;
import database.UserDaoProvider;

import app.packagedetail.PackageDetailFragment;
import detail.PackageDetailFragmentInjector;

import app.home.HomeFragment;
import app.home2.AppOpenDialog;
import app.home2.AppOpenDialogFieldInjector;
import app.charge.dialog.CoinChargingFragment;
import app.charge.dialog.CoinChargingFragmentFieldInjector;
import app.charge.dialog.RelatedPackagesHeader;
import app.charge.dialog.RelatedPackagesHeaderFieldInjector;
import app.packagedetail.CodeRedeemer;
import app.packagedetail.PackageDetailFragment2;
import app.packagedetail.PackageDetailFragment2FieldInjector;
import app.packages.ui2.PackageFragment;
import app.packages.ui2.PackageFragmentFieldInjector;
import app.packages.ui2.PackageListRepository;
import app.packages.ui2.PackageRepository;
import app.home.HomeRepository;
import app.home.HomeViewModel;
import home.HomeViewModelKeyModule;

import java.util.Map;
import java.util.Set;

import app.user.data.UserRemote;
import app.user.data.UserRepository;

import user.GetKidsUseCase;
import app.user.data.GetUserUseCase;
import user.UpdateUserUseCase;

import app.home2.MainFragment;
import main.MainFragmentInjector;
import app.home2.MainFragmentModule;
import app.home2.PromoCallbacks;
import app.home2.HomePresenter;
import app.home2.MainView;
import app.home2.NavigationHelper;

import app.di.ApiModule;
import modules.ApiServiceProvider;
import modules.AppApiProvider;
import modules.AppApiRetrofitProvider;
import app.di.CategoryFragmentHelper;
import modules.CategoryPresenterProvider;
import modules.CategoryTitleProvider;
import modules.CategoryViewProvider;
import app.di.ClientFactory;
import modules.ContentApiProvider;
import modules.ContentRetrofitProvider;
import modules.GcmHelperProvider;
import modules.HttpClientBuilderProvider;
import modules.HttpClientProvider;
import modules.PackageApiProvider;
import modules.RetrofitBuilderProvider;
import app.di.RetrofitFactory;
import modules.RetrofitProvider;
import modules.SchedulersProvider;
import modules.SettingsStoreProvider;
import modules.ToastHelperProvider;
import modules.WorkerRegistryProvider;

import app.mypackage.playbox.MyPackageFavoriteFragment;
import mypackage.MyPackageFragmentInjector;
import app.mypackage.playbox.MyPackageRecentFragment;
import mypackage.MyPackageListFragmentInjector;
import app.mypackage.playbox.PlayboxPackageRepository;
import app.mypackage.playbox.MyPackageRepository;
import app.mypackage.playbox.MyPackageRepository2;
import app.mypackage.playbox.MyPackageSearchFragment;
import mypackage.MyPackageSearchFragmentInjector;

import okhttp3.OkHttpClient;

import app.playbox.PlayBoxSubtabFragment;
import playbox.BaseListFragmentInjector;
import app.playbox.BasePlayBoxFragment;
import playbox.BasePlayBoxFragmentInjector;
import app.playbox.GrowthClassFragment;
import playbox.GrowthClassFragmentInjector;
import app.playbox.GrowthClassPlayBoxFragment;
import playbox.GrowthClassPlayBoxFragmentInjector;
import app.playbox.MyPlayBoxFragment;
import playbox.MyPlayBoxFragmentInjector;
import app.playbox.MyStoryBoxFragment;
import playbox.MyStoryBoxFragmentInjector;
import app.playbox.PackagePlayBoxFragment;
import playbox.PackagePlayBoxFragmentInjector;
import app.playbox.PackagePlayBoxesFragment;
import playbox.PackagePlayBoxesFragmentInjector;
import app.playbox.PlayBoxBottomSheet;
import app.playbox.PlayBoxBottomSheetFragment;
import playbox.PlayBoxBottomSheetFragmentInjector;
import playbox.PlayBoxBottomSheetInjector;
import app.playbox.PlayBoxPageFragment;
import playbox.PlayBoxPageInjector;

import preference.MainModule;
import app.data.SharedData;
import preference.SharedDataProvider;

import retrofit2.Retrofit;

import app.config.AppConfig;

import app.appwidget.ChildWidgetRepository;
import app.appwidget.ChildWidgetManager;
import app.appwidget.GetChildAppWidgetIdsUseCase;
import app.appwidget.UpdateChildAppWidgetUseCase;
import app.appwidget.AddChildWidgetUseCase;
import app.appwidget.GetChildWidgetUseCase;
import app.appwidget.DeleteAllChildWidgetsUseCase;
import app.appwidget.DeleteChildWidgetUseCase;
import app.appwidget.GetLastChildWidgetUpdatedAtUseCase;

import app.manager.AppComponents;
import app.manager.FabricManager;
import app.manager.GaManager;
import app.manager.KakaoManager;
import app.manager.RxJavaManager;
import app.manager.StrictManager;
import app.manager.WebviewManager;

/**
 * Holds no state itself. builder() is the way shown to obtain a graph, and everything else here is
 * a private nested type reached through that graph.
 */
public final class AppComponent {
  /**
   * Each call returns a fresh Builder. Building twice therefore gives two independent
   * AppComponentImpl graphs, each with its own cached HTTP client, databases and SharedData,
   * because DoubleCheck caching is per component instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven modules passed to AppComponentImpl. Only applicationContextModule has a setter, so the
   * other six are always the default instances created in build().
   */
  public static final class Builder {
    /**
     * Stays null until build(), which fills it with a default. The same holds for every module
     * field below except applicationContextModule.
     */
    private ApiModule apiModule;

    private ApplicationContextModule applicationContextModule;

    private MainModule mainModule;

    private GcmModule gcmModule;

    private DataModule dataModule;

    private RetrofitFactory retrofitFactory;

    private ClientFactory clientFactory;

    /**
     * A null argument fails here in checkNotNull rather than later in build(). Returns the same
     * Builder so calls can be chained before build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builds no binding yet. The new AppComponentImpl only stores the modules and creates provider
     * wrappers, and each object is made on the first get() that needs it.
     */
    public ApplicationComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // applicationContextModule is the one module with no default. If the setter was never called, this throws
      // IllegalStateException, and no module after this line is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (gcmModule == null) {
        this.gcmModule = new GcmModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (retrofitFactory == null) {
        this.retrofitFactory = new RetrofitFactory();
      }
      if (clientFactory == null) {
        this.clientFactory = new ClientFactory();
      }
      // All seven argument types are distinct, so a reordering here would not compile. The
      // constructor receives them as apiModule, applicationContextModule, mainModule, gcmModule,
      // dataModule, retrofitFactory, clientFactory.
      return new AppComponentImpl(apiModule, applicationContextModule, mainModule, gcmModule, dataModule, retrofitFactory, clientFactory);
    }

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }
  }

  /**
   * Application-level component and root of the tree. Every child component keeps a reference to
   * this instance and reads its modules and provider fields directly, so singletons cached here
   * are shared by all activities, fragments, services and view models built from it.
   */
  private static final class AppComponentImpl extends ApplicationComponent {
    /**
     * One of three separate Retrofit providers (ids 2, 10 and 19). Each starts from
     * retrofitBuilder(), which passes the one cached OkHttpClient, so all three share the same
     * client and auth interceptor.
     */
    private Provider<Retrofit> contentRetrofitProvider;

    private Provider<FeedApi> contentApiProvider;

    /**
     * Cached SharedData (id 0). AuthInterceptor, GcmHelper, HomeRepository and many injected
     * screens read this same instance.
     */
    private Provider<SharedData> sharedDataProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiService> apiServiceProvider;

    /**
     * Cached database for the user, kid and mobile key DAOs. The other DAOs come from the database
     * at id 8.
     */
    private Provider<MemoryDatabase> memoryDatabaseProvider;

    private Provider<GcmHelper> gcmHelperProvider;

    /**
     * Cached database (id 8) behind every DAO here except userDao, kidDao and mobileKeyDao, and
     * behind TxRunner.
     */
    private Provider<RennezaDatabase> rennezaDatabaseProvider;

    private Provider<Retrofit> appApiRetrofitProvider;

    private Provider<AppApi> appApiProvider;

    private Provider<GetChildWidgetUseCase> childWidgetSourceProvider;

    /**
     * Typed Object so workerFactoryMap can pass it through a raw Provider cast into a map of
     * WorkerAssistedFactory providers. SingleCheck keeps the first factory but, unlike
     * DoubleCheck, does not lock, so racing first calls may each build one.
     */
    private Provider<Object> updateChildWidgetWorkAssistedFactoryProvider;

    private Provider<DeleteChildWidgetUseCase> deleteChildWidgetUseCaseProvider;

    private Provider<UpdateChildAppWidgetUseCase> updateChildWidgetsUseCaseProvider;

    private Provider<ToastHelper> toastHelperProvider;

    private Provider<Schedulers> schedulerProvider;

    private Provider<TxRunner> txRunnerProvider;

    private Provider<PackageApi> packageApiProvider;

    /**
     * Alias of this, handed to every SwitchingProvider and child builder so they can reach the
     * module fields and providers of this component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Module fields are final and set in the constructor. SwitchingProvider reads them at get()
     * time, never during initialize().
     */
    private final ApiModule apiModule;

    private final MainModule mainModule;

    private final ApplicationContextModule applicationContextModule;

    private final RetrofitFactory retrofitFactory;

    private final ClientFactory clientFactory;

    private final DataModule dataModule;

    private final GcmModule gcmModule;

    /**
     * The parameter names differ from the fields they fill: appModuleParam becomes apiModule,
     * appSettingsParam becomes applicationContextModule, networkModuleParam becomes
     * retrofitFactory, and widgetModuleParam becomes clientFactory.
     */
    private AppComponentImpl(ApiModule appModuleParam, ApplicationContextModule appSettingsParam,
        MainModule mainModuleParam, GcmModule gcmModuleParam, DataModule dataModuleParam,
        RetrofitFactory networkModuleParam, ClientFactory widgetModuleParam) {
      this.apiModule = appModuleParam;
      this.mainModule = mainModuleParam;
      this.applicationContextModule = appSettingsParam;
      this.retrofitFactory = networkModuleParam;
      this.clientFactory = widgetModuleParam;
      this.dataModule = dataModuleParam;
      this.gcmModule = gcmModuleParam;
      // Until initialize() returns, every provider field is null, so no factory method of this
      // class may run before this line.
      initialize(appModuleParam, appSettingsParam, mainModuleParam, gcmModuleParam, dataModuleParam, networkModuleParam, widgetModuleParam);
    }

    /**
     * Builds a new use case over a new ChildWidgetRepository on each call. Only the data
     * underneath is shared, through the cached database at id 8.
     */
    private AddChildWidgetUseCase addChildWidgetUseCase() {
      return new AddChildWidgetUseCase(childWidgetRepository());
    }

    /**
     * The first DAO request of any kind opens the database through rennezaDatabaseProvider. Later
     * requests reuse that database, but each call returns whatever MyPlayBoxDaoProvider gives for
     * it.
     */
    private MyPlayBoxDao myPlayBoxDao() {
      return MyPlayBoxDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * Not cached. HomeViewModel, HomePresenter and MyPagePresenterImpl each trigger their own
     * SettingsStoreProvider.provide call with the application context.
     */
    private AppConfig settingsStore() {
      return SettingsStoreProvider.provide(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds a new manager, kids use case and repository on every call. That includes one per
     * UpdateChildWidgetWork run.
     */
    private UpdateChildAppWidgetUseCase updateChildAppWidgetUseCase() {
      return new UpdateChildAppWidgetUseCase(childWidgetManager(), getKidsUseCase(), childWidgetRepository());
    }

    /**
     * Wraps a new UserRepository. The only caller shown is the worker factory at id 7, so each
     * UpdateChildWidgetWork gets its own.
     */
    private UpdateUserUseCase syncKidsUseCase() {
      return new UpdateUserUseCase(kidRepository());
    }

    /**
     * Built over the memory database (id 5), not the database at id 8. kidDao and mobileKeyDao use
     * the same source.
     */
    private UserDao userDao() {
      return UserDaoProvider.provide(dataModule, memoryDatabaseProvider.get());
    }

    /**
     * Uses the cached AppApi, which sits on its own Retrofit instance (id 10) rather than the one
     * behind ApiService.
     */
    private UserRemote kidRemoteDataSource() {
      return new UserRemote(appApiProvider.get());
    }

    /**
     * New on every call, over one remote source and three DAOs from the memory database.
     * GetKidsUseCase, GetUserUseCase and UpdateUserUseCase therefore never share a repository
     * object, only the data behind it.
     */
    private UserRepository kidRepository() {
      return new UserRepository(kidRemoteDataSource(), userDao(), kidDao(), mobileKeyDao());
    }

    /**
     * Builds six new manager objects per call. The only caller shown is injectApp2, so this
     * happens once per App injection.
     */
    private AppComponents workerRegistry() {
      return WorkerRegistryProvider.provide(apiModule, new WebviewManager(), new GaManager(), new KakaoManager(), new FabricManager(), new StrictManager(), new RxJavaManager());
    }

    /**
     * Always bound to the application context, never to an activity, so a manager kept by a worker
     * or widget use case holds no activity. A new manager is built on every call.
     */
    private ChildWidgetManager childWidgetManager() {
      return new ChildWidgetManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private ChildWidgetDao childWidgetDao() {
      return ChildWidgetDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * New per call. Every widget use case built here (add, get, delete, delete all, update,
     * last-updated) receives its own repository over a DAO from the shared database.
     */
    private ChildWidgetRepository childWidgetRepository() {
      return new ChildWidgetRepository(childWidgetDao());
    }

    private DeleteAllChildWidgetsUseCase deleteAllChildWidgetsUseCase() {
      return new DeleteAllChildWidgetsUseCase(childWidgetRepository());
    }

    /**
     * Returns a GetChildAppWidgetIdsUseCase over a new ChildWidgetManager. The worker factory at
     * id 7 passes it to UpdateChildWidgetWork as the second use case.
     */
    private GetChildAppWidgetIdsUseCase removeChildWidgetUseCase() {
      return new GetChildAppWidgetIdsUseCase(childWidgetManager());
    }

    private GetKidsUseCase getKidsUseCase() {
      return new GetKidsUseCase(kidRepository());
    }

    /**
     * Returns a GetLastChildWidgetUpdatedAtUseCase over a new repository. It is the first use case
     * passed to UpdateChildWidgetWork.
     */
    private GetLastChildWidgetUpdatedAtUseCase findChildWidgetsUseCase() {
      return new GetLastChildWidgetUpdatedAtUseCase(childWidgetRepository());
    }

    private GrowthClassDao growthClassDao() {
      return GrowthClassDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * Builds a new HiltWorkerFactory over a new single-entry map per call. injectApp2 is the only
     * caller, so the App holds one factory per injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Assigning providers only creates wrappers, so the order of lines here builds nothing.
     * Dependencies resolve at get() time through fields. Example: the first
     * apiServiceProvider.get() runs id 1, which needs id 2, which calls retrofitBuilder() and so
     * id 3, which calls httpClientBuilder() and so id 4, which needs id 0, the SharedData.
     */
    private void initialize(final ApiModule appModuleParam,
        final ApplicationContextModule appSettingsParam, final MainModule mainModuleParam,
        final GcmModule gcmModuleParam, final DataModule dataModuleParam,
        final RetrofitFactory networkModuleParam, final ClientFactory widgetModuleParam) {
      this.sharedDataProvider = DoubleCheck.provider(new SwitchingProvider<SharedData>(appComponentImpl, 0));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(appComponentImpl, 4));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponentImpl, 3));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 2));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(appComponentImpl, 1));
      this.memoryDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<MemoryDatabase>(appComponentImpl, 5));
      this.gcmHelperProvider = DoubleCheck.provider(new SwitchingProvider<GcmHelper>(appComponentImpl, 6));
      this.rennezaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<RennezaDatabase>(appComponentImpl, 8));
      this.appApiRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 10));
      this.appApiProvider = DoubleCheck.provider(new SwitchingProvider<AppApi>(appComponentImpl, 9));
      // Unscoped: each get() builds a new GetChildWidgetUseCase. ChildWidget wraps this in
      // DoubleCheck.lazy, so a single widget injection sees one instance.
      this.childWidgetSourceProvider = new SwitchingProvider<>(appComponentImpl, 11);
      this.updateChildWidgetWorkAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 7));
      // Ids 12 and 13 are unscoped like id 11, so each get() builds a new use case with its own
      // repository.
      this.deleteChildWidgetUseCaseProvider = new SwitchingProvider<>(appComponentImpl, 12);
      this.updateChildWidgetsUseCaseProvider = new SwitchingProvider<>(appComponentImpl, 13);
      // Unscoped, so every get() calls ToastHelperProvider.provide again with the application
      // context.
      this.toastHelperProvider = new SwitchingProvider<>(appComponentImpl, 14);
      // The remaining providers here are cached. Schedulers, TxRunner, PackageApi and the content
      // API each have one instance per application component.
      this.schedulerProvider = DoubleCheck.provider(new SwitchingProvider<Schedulers>(appComponentImpl, 15));
      this.txRunnerProvider = DoubleCheck.provider(new SwitchingProvider<TxRunner>(appComponentImpl, 16));
      this.packageApiProvider = DoubleCheck.provider(new SwitchingProvider<PackageApi>(appComponentImpl, 17));
      this.contentRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 19));
      this.contentApiProvider = DoubleCheck.provider(new SwitchingProvider<FeedApi>(appComponentImpl, 18));
    }

    /**
     * Injecting App eagerly builds most shared singletons. apiServiceProvider and
     * gcmHelperProvider pull in the whole network chain, and userDao() opens the memory database.
     * injectWorkerFactory receives the factory that serves UpdateChildWidgetWork.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectWorkerRegistry(instance, workerRegistry());
      App_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
      App_MembersInjector.injectApiService(instance, apiServiceProvider.get());
      App_MembersInjector.injectUserDao(instance, userDao());
      App_MembersInjector.injectKidDao(instance, kidDao());
      App_MembersInjector.injectMobileKeyDao(instance, mobileKeyDao());
      App_MembersInjector.injectGcmHelper(instance, gcmHelperProvider.get());
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      App_MembersInjector.injectDeleteAllChildWidgetsUseCase(instance, deleteAllChildWidgetsUseCase());
      return instance;
    }

    /**
     * Wraps each provider in DoubleCheck.lazy, so nothing is built until the widget first calls
     * get(). Each injection makes new Lazy objects, so a second injection of the same widget leads
     * to fresh use cases on first use.
     */
    private ChildWidget injectChildWidget2(ChildWidget instance) {
      ChildWidgetFieldInjector.injectGetChildWidgetUseCaseLazy(instance, DoubleCheck.lazy(childWidgetSourceProvider));
      ChildWidgetFieldInjector.injectDeleteChildWidgetUseCaseLazy(instance, DoubleCheck.lazy(deleteChildWidgetUseCaseProvider));
      ChildWidgetFieldInjector.injectUpdateChildAppWidgetUseCaseLazy(instance, DoubleCheck.lazy(updateChildWidgetsUseCaseProvider));
      return instance;
    }

    private KidDao kidDao() {
      return KidDaoProvider.provide(dataModule, memoryDatabaseProvider.get());
    }

    // Worker factories keyed by worker class name.
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap() {
      // Holds one entry. The key is a plain string, so renaming or moving UpdateChildWidgetWork
      // needs this literal updated too, since nothing ties it to the class at compile time. The
      // raw Provider cast lets the Object-typed provider fill this map.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.renneza.ui.appwidget.UpdateChildWidgetWork", (Provider) updateChildWidgetWorkAssistedFactoryProvider);
    }

    private MobileKeyDao mobileKeyDao() {
      return MobileKeyDaoProvider.provide(dataModule, memoryDatabaseProvider.get());
    }

    /**
     * From the database at id 8. The list fragments, PlayBoxRepository and HomePresenter each get
     * a DAO from a separate provide call.
     */
    private TestDao testDao() {
      return TestDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * Passes the cached AuthInterceptor to HttpClientBuilderProvider. The only caller is id 3,
     * which is cached, so this runs at most once per component.
     */
    private OkHttpClient.Builder httpClientBuilder() {
      return HttpClientBuilderProvider.provide(retrofitFactory, authInterceptorProvider.get());
    }

    private PackagePlayBoxDao packagePlayBoxDao() {
      return PackagePlayBoxDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    private PlayDao playDao() {
      return PlayDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    private PlayBoxDao playBoxDao() {
      return PlayBoxDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * Called by ids 2, 10 and 19, each cached, so at most three times per component. Every call
     * passes the same cached OkHttpClient.
     */
    private Retrofit.Builder retrofitBuilder() {
      return RetrofitBuilderProvider.provide(retrofitFactory, httpClientProvider.get());
    }

    /**
     * Read by SearchRepository in ActivityCImpl and by MyPackageRepository in FragmentCImpl, both
     * over the database at id 8.
     */
    private HistoryDao historyDao() {
      return HistoryDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    private StoryDao storyDao() {
      return StoryDaoProvider.provide(gcmModule, rennezaDatabaseProvider.get());
    }

    /**
     * A new builder per call. Its service() must be set before build(), or build() throws.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    @Override
    public void injectChildWidget(ChildWidget childWidget) {
      injectChildWidget2(childWidget);
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Returns an empty set, so no binding contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder per call. It requires a SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    /**
     * Serves every application-level binding through one class. The id fixed at construction picks
     * the branch, and an id with no case throws AssertionError. The (T) casts are unchecked, so
     * the type argument used in initialize() must match the branch; otherwise the caller fails
     * with ClassCastException.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      // Creates the binding selected by id.
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) SharedDataProvider.provide(appComponentImpl.mainModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 1:
          // Uses the main Retrofit (id 2). PackageApi at id 17 is built from the same Retrofit
          // instance.
          return (T) ApiServiceProvider.provide(appComponentImpl.apiModule, appComponentImpl.retrofitProvider.get());

          case 2:
          // The first of the three Retrofit builds. Its builder carries the shared OkHttpClient
          // from id 3.
          return (T) RetrofitProvider.provide(appComponentImpl.retrofitFactory, appComponentImpl.retrofitBuilder());

          // The HTTP client takes the ClientFactory module held in clientFactory, together with the
          // builder that already carries the auth interceptor.
          case 3:
          return (T) HttpClientProvider.provide(appComponentImpl.clientFactory, appComponentImpl.httpClientBuilder());

          case 4:
          // Built with the cached SharedData, so the interceptor sees the same object that screens
          // and GcmHelper write through.
          return (T) new AuthInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.sharedDataProvider.get());

          case 5:
          // Memory database used by the user, kid and mobile key DAOs, opened with dataModule and
          // the application context.
          return (T) MemoryDatabaseProvider.provide(appComponentImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 6:
          // Needs both SharedData and ApiService. A first call here therefore also builds the
          // interceptor, HTTP client and main Retrofit, unless they already exist.
          return (T) GcmHelperProvider.provide(appComponentImpl.apiModule, appComponentImpl.sharedDataProvider.get(), appComponentImpl.apiServiceProvider.get());

          case 7:
          // The factory object holds no state. Each create() builds a new worker with four new use
          // cases: two ChildWidgetManager, two ChildWidgetRepository and two UserRepository
          // objects, all over the same cached databases and AppApi.
          return (T) new WorkerAssistedFactory() {
            @Override
            public UpdateChildWidgetWork create(Context context, WorkerParameters parameters) {
              return new UpdateChildWidgetWork(context, parameters, appComponentImpl.findChildWidgetsUseCase(),
                  appComponentImpl.removeChildWidgetUseCase(), appComponentImpl.syncKidsUseCase(), appComponentImpl.updateChildAppWidgetUseCase());
            }
          };

          case 8:
          // Opens the database behind every DAO here except the three on the memory database. Its
          // inputs are gcmModule and the application context.
          return (T) HavitDatabaseProvider.provide(appComponentImpl.gcmModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 9:
          // Uses its own Retrofit (id 10), separate from the one behind ApiService and PackageApi.
          return (T) AppApiProvider.provide(appComponentImpl.apiModule, appComponentImpl.appApiRetrofitProvider.get());

          case 10:
          // The second Retrofit build, made from a builder over the same OkHttpClient.
          return (T) AppApiRetrofitProvider.provide(appComponentImpl.retrofitFactory, appComponentImpl.retrofitBuilder());

          // New repository on every get().
          case 11:
          return (T) new GetChildWidgetUseCase(appComponentImpl.childWidgetRepository());

          case 12:
          // Each get() builds a new use case over a new repository. ChildWidget wraps this
          // provider lazily.
          return (T) new DeleteChildWidgetUseCase(appComponentImpl.childWidgetRepository());

          case 13:
          // Three dependencies, each built fresh for this use case.
          return (T) new UpdateChildAppWidgetUseCase(appComponentImpl.childWidgetManager(), appComponentImpl.getKidsUseCase(), appComponentImpl.childWidgetRepository());

          case 14:
          // The application context is passed, so a helper made here never holds an activity.
          return (T) ToastHelperProvider.provide(appComponentImpl.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 15:
          return (T) SchedulersProvider.provide(appComponentImpl.apiModule);

          case 16:
          // Wraps the cached database at id 8, the same instance the play, story and test DAOs
          // come from.
          return (T) new TxRunner(appComponentImpl.rennezaDatabaseProvider.get());

          case 17:
          // Shares the Retrofit of id 2 with ApiService, so both use the same base configuration
          // and client.
          return (T) PackageApiProvider.provide(appComponentImpl.apiModule, appComponentImpl.retrofitProvider.get());

          case 18:
          // FeedApi over the content Retrofit. HomeRepository and PackageListRepository read it.
          return (T) ContentApiProvider.provide(appComponentImpl.apiModule, appComponentImpl.contentRetrofitProvider.get());

          case 19:
          // The third Retrofit build, made from a builder over the same OkHttpClient.
          return (T) ContentRetrofitProvider.provide(appComponentImpl.retrofitFactory, appComponentImpl.retrofitBuilder());

          // Reached only if a SwitchingProvider is built with an id missing from the cases above
          // (0 to 19).
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It owns no providers and hands services the application singletons
   * directly.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Both values come from cached providers, so the service gets the same GcmHelper and
     * SharedData as App and the screens.
     */
    private MyGcmListenerService injectMyGcmListenerService2(MyGcmListenerService instance) {
      MyGcmListenerServiceInjector.injectGcmHelper(instance, appComponentImpl.gcmHelperProvider.get());
      MyGcmListenerServiceInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      return instance;
    }

    @Override
    public void injectMyGcmListenerService(MyGcmListenerService myGcmListenerService) {
      injectMyGcmListenerService2(myGcmListenerService);
    }

    /**
     * The service argument is not kept, and nothing in this component reads it.
     */
    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * One per retained activity scope. Activity components built from it share its single cached
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The holder is not stored. Only the lifecycle provider is created, and it builds nothing
     * until getActivityRetainedLifecycle() is called.
     */
    private void initialize(final SavedStateHandleHolder savedStateHandleHolder) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call within this component, because of the
      // DoubleCheck set in initialize().
      return provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call. Every activity component it builds points at this retained
      // component and at the application component.
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.appComponentImpl = appComponentImpl;
      initialize(savedStateHandleHolder);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Only id 0 exists in this scope. Any other value throws AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * One per view-model creation request. The HomeViewModel provider is unscoped, so each get()
   * builds a new view model with fresh use case and repository objects.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponent {
    private Provider<HomeViewModel> homeViewModelProvider;

    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Wraps a new UserRepository from the application component, over the memory database DAOs and
     * the cached AppApi.
     */
    private GetUserUseCase kidsUseCase() {
      return new GetUserUseCase(appComponentImpl.kidRepository());
    }

    /**
     * New per call, but both inputs are cached, so every HomeRepository reads the same FeedApi and
     * SharedData.
     */
    private HomeRepository homeRepository() {
      return new HomeRepository(appComponentImpl.contentApiProvider.get(), appComponentImpl.sharedDataProvider.get());
    }

    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycle) {
      this.homeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The key is the class name as a string, and LazyClassKeyMap resolves it to a Class on
      // lookup. A view model whose name differs from ViewModelKeys.home is not found in this map.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(ViewModelKeys.home, (Provider) homeViewModelProvider));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Always empty: no assisted view models are bound here.
      return ImmutableMap.of();
    }

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(savedStateHandle, viewModelLifecycle);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Combines five inputs. settingsStore() and kidsUseCase() build new objects, while AppApi
        // and ApiService are the cached singletons.
        return (T) new HomeViewModel(appComponentImpl.settingsStore(), viewModelComponentImpl.kidsUseCase(), viewModelComponentImpl.homeRepository(), appComponentImpl.appApiProvider.get(), appComponentImpl.apiServiceProvider.get());
      }
    }

    // Lookup key of the view model class.
    private static final class ViewModelKeys {
      /**
       * Must equal HomeViewModel's fully qualified name and the copy in
       * ActivityCImpl.ViewModelKeys. If the two differ, the key set and the provider map disagree.
       */
      static String home = "app.home.HomeViewModel";
    }
  }

  /**
   * One per activity. It keeps the Activity for NavigationHelper and creates SearchTab objects and
   * fragment components; all other values come from the application component.
   */
  private static final class ActivityCImpl extends ActivityComponent {
    private final ActivityCImpl activityCImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final Activity activity;

    /**
     * New per call and built from the application context. SearchActivity ends up with two
     * SearchTab objects (one direct, one inside SearchRepository), and each SearchFragment gets a
     * third.
     */
    private SearchTab getSearchTab() {
      return new SearchTab(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
    }

    /**
     * Both are lazy. Nothing is resolved until the activity calls get(), and then it receives the
     * application's shared AppApi and a ToastHelper from an unscoped provider.
     */
    private BillingActivity injectBillingActivity2(BillingActivity instance) {
      BillingActivityInjector.injectToastHelper(instance, DoubleCheck.lazy(appComponentImpl.toastHelperProvider));
      BillingActivityInjector.injectAppApi(instance, DoubleCheck.lazy(appComponentImpl.appApiProvider));
      return instance;
    }

    /**
     * Each of the three use cases gets its own repository or manager. Only the underlying
     * databases and AppApi are shared with the rest of the app.
     */
    private ChildWidgetConfigureActivity injectChildWidgetConfigureActivity2(
        ChildWidgetConfigureActivity instance) {
      ChildWidgetConfigureActivityFieldInjector.injectAddChildWidgetUseCase(instance, appComponentImpl.addChildWidgetUseCase());
      ChildWidgetConfigureActivityFieldInjector.injectUpdateChildAppWidgetUseCase(instance, appComponentImpl.updateChildAppWidgetUseCase());
      ChildWidgetConfigureActivityFieldInjector.injectKidsUseCase(instance, appComponentImpl.getKidsUseCase());
      return instance;
    }

    private EmailLoginActivity injectEmailLoginActivity2(EmailLoginActivity instance) {
      EmailLoginActivityInjections.setApiService(instance, appComponentImpl.apiServiceProvider.get());
      EmailLoginActivityInjections.setSharedData(instance, appComponentImpl.sharedDataProvider.get());
      return instance;
    }

    /**
     * SharedData, ApiService and Schedulers are the cached singletons, so the intro screen shares
     * them with every other screen.
     */
    private IntroActivity injectIntroActivity2(IntroActivity instance) {
      IntroActivityFieldInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      IntroActivityFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      IntroActivityFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      // get() here builds a new UpdateChildAppWidgetUseCase, because id 13 is unscoped.
      IntroActivityFieldInjector.injectUpdateAllChildAppWidgetsUseCase(instance, appComponentImpl.updateChildWidgetsUseCaseProvider.get());
      return instance;
    }

    /**
     * All three values come from cached providers.
     */
    private JoinActivity injectJoinActivity2(JoinActivity instance) {
      JoinActivityFieldInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      JoinActivityFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      JoinActivityFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivityFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      LoginActivityFieldInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivityInjections.setUserRepository(instance, appComponentImpl.toastHelperProvider.get());
      MainActivityInjections.setSharedData(instance, appComponentImpl.sharedDataProvider.get());
      MainActivityInjections.setApiService(instance, appComponentImpl.apiServiceProvider.get());
      MainActivityInjections.setNetworkState(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * getSearchRepository() and getSearchTab() each build a SearchTab, so the repository and the
     * activity hold different SearchTab objects.
     */
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      SearchActivityInjections.injectViewModel(instance, getSearchRepository());
      SearchActivityInjections.injectDependency(instance, appComponentImpl.schedulerProvider.get());
      SearchActivityInjections.injectSearchTab(instance, getSearchTab());
      return instance;
    }

    private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
      WebViewActivityInjections.setSharedData(instance, appComponentImpl.sharedDataProvider.get());
      return instance;
    }

    /**
     * New per call, over the cached ApiService, a history DAO from the database at id 8, and its
     * own SearchTab.
     */
    private SearchRepository getSearchRepository() {
      return new SearchRepository(appComponentImpl.apiServiceProvider.get(), appComponentImpl.historyDao(), getSearchTab());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new ViewModelComponentBuilderImpl on each call, tied to this activity's retained
      // component. getViewModelKeys() decides which classes are served by it.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public void injectChildWidgetConfigureActivity(
        ChildWidgetConfigureActivity childWidgetConfigureActivity) {
      injectChildWidgetConfigureActivity2(childWidgetConfigureActivity);
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      injectWebViewActivity2(webViewActivity);
    }

    @Override
    public void injectBillingActivity(BillingActivity billingActivity) {
      injectBillingActivity2(billingActivity);
    }

    @Override
    public void injectEmailLoginActivity(EmailLoginActivity emailLoginActivity) {
      injectEmailLoginActivity2(emailLoginActivity);
    }

    @Override
    public void injectJoinActivity(JoinActivity joinActivity) {
      injectJoinActivity2(joinActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    /**
     * No fields are set on MyPageActivity.
     */
    @Override
    public void injectMyPageActivity(MyPageActivity myPageActivity) {
    }

    /**
     * No fields are set on GenericFragmentActivity.
     */
    @Override
    public void injectGenericFragmentActivity(GenericFragmentActivity genericFragmentActivity) {
    }

    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
      injectIntroActivity2(introActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call. Its fragments share this activity component, and so this Activity,
      // for NavigationHelper.
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl);
    }

    /**
     * One entry, keyed by the HomeViewModel class-name string, with the value from
     * HomeViewModelKeyModule.provide().
     */
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(ImmutableMap.of(ViewModelKeys.home, HomeViewModelKeyModule.provide()));
    }

    /**
     * Stores the activity that NavigationHelper later receives. No provider is created here,
     * because this component has no cached bindings of its own.
     */
    private ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activity = activityParam;
    }

    // Lookup key of the view model class.
    private static final class ViewModelKeys {
      /**
       * Must stay equal to ViewModelComponentImpl.ViewModelKeys.home, since the key set here and
       * the provider map there are matched by this string.
       */
      static String home = "app.home.HomeViewModel";
    }
  }

  /**
   * One per fragment. All eleven providers are cached per component, so one fragment gets one
   * presenter and one view per chain, while a second fragment of the same class gets new ones.
   */
  private static final class FragmentCImpl extends FragmentComponent {
    private Provider<MainView> mainViewProvider;

    private Provider<HomePresenter> mainPresenterImplProvider;

    private Provider<PromoCallbacks> mainPresenterProvider;

    private Provider<MyPageView> myPageViewProvider;

    /**
     * Cached result of id 6, the helper check made with the application context, handed to
     * MyPagePresenterImpl.
     */
    private Provider<Boolean> myPageFlagProvider;

    private Provider<MyPagePresenterImpl> myPagePresenterImplProvider;

    private Provider<MyPagePresenter> myPagePresenterProvider;

    private Provider<CategoryView> packageCategoryViewProvider;

    /**
     * Cached title from CategoryTitleProvider for this fragment, read by
     * packageCategoryRepository().
     */
    private Provider<String> categoryTitleProvider;

    private Provider<PackageCategoryPresenter> packageCategoryPresenterProvider;

    private Provider<CategoryPresenter> categoryPresenterProvider;

    private final FragmentCImpl fragmentCImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * A new MainFragmentModule for every fragment component, made in
     * FragmentComponentBuilderImpl.build().
     */
    private final MainFragmentModule mainFragmentModule;

    /**
     * The fragment this component was built for. Ids 2, 5, 9 and 10 hand it to the view and title
     * providers.
     */
    private final Fragment fragment;

    private final MyPageHelper myPageHelper;

    private final CategoryFragmentHelper categoryFragmentHelper;

    /**
     * Both values come from application providers: ApiService is cached, and the ToastHelper comes
     * from an unscoped provider.
     */
    private PasswordChangeFragment injectPasswordChangeFragment2(PasswordChangeFragment instance) {
      PasswordChangeFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      PasswordChangeFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.toastHelperProvider.get());
      return instance;
    }

    /**
     * Fills the base-class fields first, then the page's own fields. The repository is built new
     * here, so it is not the one any other fragment holds.
     */
    private PlayBoxPageFragment injectPlayBoxPageFragment2(PlayBoxPageFragment instance) {
      BasePlayBoxFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BasePlayBoxFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BasePlayBoxFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BasePlayBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      BasePlayBoxFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PlayBoxPageInjector.injectPlayBoxRepository(instance, playBoxRepository());
      PlayBoxPageInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      return instance;
    }

    /**
     * Base list fields first, then its own TxRunner and ApiService, both application singletons.
     */
    private MyPlayBoxFragment injectMyPlayBoxFragment2(MyPlayBoxFragment instance) {
      BaseListFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BaseListFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BaseListFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BaseListFragmentInjector.injectTestDao(instance, appComponentImpl.testDao());
      BaseListFragmentInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      BaseListFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      MyPlayBoxFragmentInjector.injectTxRunner(instance, appComponentImpl.txRunnerProvider.get());
      MyPlayBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    private MyStoryBoxFragment injectMyStoryBoxFragment2(MyStoryBoxFragment instance) {
      MyStoryBoxFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      MyStoryBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      MyStoryBoxFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * The first get() walks id 7 to id 8, then ids 9 and 10, building the category view, title,
     * repository and presenter for this fragment.
     */
    private PackageCategoryFragment injectPackageCategoryFragment2(
        PackageCategoryFragment instance) {
      PackageCategoryFragmentInjections.injectDependency(instance, categoryPresenterProvider.get());
      return instance;
    }

    /**
     * All three values come from application-level providers. ApiService and Schedulers are
     * cached, while ToastHelper is rebuilt on each get().
     */
    private PackageDetailFragment injectPackageDetailFragment2(PackageDetailFragment instance) {
      PackageDetailFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PackageDetailFragmentInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      PackageDetailFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    private PackagePlayBoxFragment injectPackagePlayBoxFragment2(PackagePlayBoxFragment instance) {
      BasePlayBoxFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BasePlayBoxFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BasePlayBoxFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BasePlayBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      BasePlayBoxFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PackagePlayBoxFragmentInjector.injectPackagePlayBoxDao(instance, appComponentImpl.packagePlayBoxDao());
      PackagePlayBoxFragmentInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      return instance;
    }

    /**
     * Gets its own PlayBoxRepository from playBoxRepository(), separate from the one held by any
     * other fragment.
     */
    private PlayBoxBottomSheetFragment injectPlayBoxBottomSheetFragment2(
        PlayBoxBottomSheetFragment instance) {
      PlayBoxBottomSheetFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      PlayBoxBottomSheetFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PlayBoxBottomSheetFragmentInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      PlayBoxBottomSheetFragmentInjector.injectPlayBoxRepository(instance, playBoxRepository());
      return instance;
    }

    /**
     * Builds a new SearchTab through the activity component, so it is a different object from the
     * activity's SearchTab.
     */
    private SearchFragment injectSearchHomeFragment2(SearchFragment instance) {
      SearchTabFragmentInjections.injectSearchTab(instance, activityCImpl.getSearchTab());
      return instance;
    }

    /**
     * Gets a new StoryRepository, built over the cached ApiService and a story DAO.
     */
    private PlayBoxBottomSheet injectPlayBoxBottomSheet2(PlayBoxBottomSheet instance) {
      PlayBoxBottomSheetInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      PlayBoxBottomSheetInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PlayBoxBottomSheetInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      PlayBoxBottomSheetInjector.injectStoryRepository(instance, storyRepository());
      return instance;
    }

    /**
     * Receives a PlayBoxRepository and a StoryRepository, both built new here, plus four DAOs, all
     * from the database at id 8.
     */
    private WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
      WebViewFragmentFieldInjector.injectPlayBoxClipHelper(instance, playBoxRepository());
      WebViewFragmentFieldInjector.injectStoryBoxClipHelper(instance, storyRepository());
      WebViewFragmentFieldInjector.injectDownloadDao(instance, appComponentImpl.playBoxDao());
      WebViewFragmentFieldInjector.injectCacheDao(instance, appComponentImpl.playDao());
      WebViewFragmentFieldInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      WebViewFragmentFieldInjector.injectMyPlayBoxDao(instance, appComponentImpl.myPlayBoxDao());
      WebViewFragmentFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      WebViewFragmentFieldInjector.injectToast(instance, appComponentImpl.toastHelperProvider.get());
      return instance;
    }

    private WishlistFragment injectWishlistFragment2(WishlistFragment instance) {
      WishlistFragmentFieldInjector.injectEventBus(instance, appComponentImpl.schedulerProvider.get());
      WishlistFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.toastHelperProvider.get());
      WishlistFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    /**
     * Built with the fragment's activity, not the application context. Only HomePresenter (id 1)
     * uses it, and that presenter is cached, so this runs once per fragment component.
     */
    private NavigationHelper navigationHelper() {
      return new NavigationHelper(activityCImpl.activity);
    }

    private MyPackageRepository2 myPackageRepository() {
      return new MyPackageRepository2(appComponentImpl.apiServiceProvider.get());
    }

    private PlayboxPackageRepository myPackageListRepository() {
      return new PlayboxPackageRepository(appComponentImpl.apiServiceProvider.get());
    }

    /**
     * Unlike the two repositories above, this one also takes a history DAO from the database at id
     * 8.
     */
    private MyPackageRepository myPackageSearchRepository() {
      return new MyPackageRepository(appComponentImpl.apiServiceProvider.get(), appComponentImpl.historyDao());
    }

    /**
     * Uses the cached title from id 10, so every repository built in this component sees the same
     * title.
     */
    private PackageCategoryRepository packageCategoryRepository() {
      return new PackageCategoryRepository(categoryTitleProvider.get(), appComponentImpl.apiServiceProvider.get());
    }

    /**
     * Built afresh on every call. WebViewFragment, PlayBoxPageFragment and
     * PlayBoxBottomSheetFragment each get their own repository, but over the same ApiService,
     * Schedulers and database.
     */
    private PlayBoxRepository playBoxRepository() {
      return new PlayBoxRepository(appComponentImpl.apiServiceProvider.get(), appComponentImpl.playBoxDao(), appComponentImpl.myPlayBoxDao(), appComponentImpl.playDao(), appComponentImpl.storyDao(), appComponentImpl.testDao(),
          appComponentImpl.schedulerProvider.get(), appComponentImpl.toastHelperProvider.get());
    }

    /**
     * New per call, over the cached ApiService and a story DAO.
     */
    private StoryRepository storyRepository() {
      return new StoryRepository(appComponentImpl.apiServiceProvider.get(), appComponentImpl.storyDao(), appComponentImpl.toastHelperProvider.get());
    }

    /**
     * Three independent chains are wired: ids 0 to 2 (main presenter), 3 to 6 (my-page presenter)
     * and 7 to 10 (category presenter). Ids 0, 3 and 7 are the entry points used by the inject
     * methods, and the other ids are reached only through them.
     */
    private void initialize(final MainFragmentModule mainFragmentModuleParam,
        final MyPageHelper myPageHelperParam,
        final CategoryFragmentHelper categoryFragmentHelperParam, final Fragment fragmentParam) {
      this.mainViewProvider = DoubleCheck.provider(new SwitchingProvider<MainView>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 2));
      this.mainPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<HomePresenter>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 1));
      this.mainPresenterProvider = DoubleCheck.provider(new SwitchingProvider<PromoCallbacks>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 0));
      this.myPageViewProvider = DoubleCheck.provider(new SwitchingProvider<MyPageView>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 5));
      this.myPageFlagProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 6));
      this.myPagePresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<MyPagePresenterImpl>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 4));
      this.myPagePresenterProvider = DoubleCheck.provider(new SwitchingProvider<MyPagePresenter>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 3));
      this.packageCategoryViewProvider = DoubleCheck.provider(new SwitchingProvider<CategoryView>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 9));
      this.categoryTitleProvider = DoubleCheck.provider(new SwitchingProvider<String>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 10));
      this.packageCategoryPresenterProvider = DoubleCheck.provider(new SwitchingProvider<PackageCategoryPresenter>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 8));
      this.categoryPresenterProvider = DoubleCheck.provider(new SwitchingProvider<CategoryPresenter>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, 7));
    }

    private BasePlayBoxFragment injectBasePlayBoxFragment2(BasePlayBoxFragment instance) {
      BasePlayBoxFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BasePlayBoxFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BasePlayBoxFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BasePlayBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      BasePlayBoxFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * Takes a PlayBoxSubtabFragment and fills the same base list fields as the subclasses below,
     * with nothing more.
     */
    private PlayBoxSubtabFragment injectBaseListFragment2(PlayBoxSubtabFragment instance) {
      BaseListFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BaseListFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BaseListFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BaseListFragmentInjector.injectTestDao(instance, appComponentImpl.testDao());
      BaseListFragmentInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      BaseListFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * Both values come from cached application providers.
     */
    private KidsInfoFragment injectKidsInfoFragment2(KidsInfoFragment instance) {
      JoinFragmentFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      JoinFragmentFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    /**
     * Receives a new PackageRepository built from the shared ApiService and content API.
     */
    private PackageFragment injectPackageFragment2(PackageFragment instance) {
      PackageFragmentFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PackageFragmentFieldInjector.injectRepository(instance, packageRepository());
      return instance;
    }

    private RelatedPackagesHeader injectRelatedPackagesHeader2(RelatedPackagesHeader instance) {
      RelatedPackagesHeaderFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      RelatedPackagesHeaderFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    private PackageDetailFragment2 injectPackageDetailFragment22(PackageDetailFragment2 instance) {
      PackageDetailFragment2FieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      // Builds a new CodeRedeemer on each injection over the cached PackageApi, which shares its
      // Retrofit with ApiService.
      PackageDetailFragment2FieldInjector.injectCouponRepository(instance, new CodeRedeemer(appComponentImpl.packageApiProvider.get()));
      return instance;
    }

    private CoinChargingFragment injectCoinChargingFragment2(CoinChargingFragment instance) {
      CoinChargingFragmentFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    private AppOpenDialog injectAppOpenDialog2(AppOpenDialog instance) {
      AppOpenDialogFieldInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      AppOpenDialogFieldInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * A new repository over the shared ApiService and content API on every call.
     */
    private PackageRepository packageRepository() {
      return new PackageRepository(appComponentImpl.apiServiceProvider.get(), new PackageListRepository(appComponentImpl.contentApiProvider.get()));
    }

    /**
     * mainPresenterProvider.get() walks id 0 to id 1, then id 2. The fragment gets the
     * PromoCallbacks made by MainFragmentModule.providePresenter from the cached HomePresenter.
     */
    private MainFragment injectMainFragment2(MainFragment instance) {
      MainFragmentInjector.injectPresenter(instance, mainPresenterProvider.get());
      MainFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      return instance;
    }

    /**
     * Base play-box fields first, then the growth class DAO and the ToastHelper.
     */
    private GrowthClassPlayBoxFragment injectGrowthClassPlayBoxFragment2(
        GrowthClassPlayBoxFragment instance) {
      BasePlayBoxFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BasePlayBoxFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BasePlayBoxFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BasePlayBoxFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      BasePlayBoxFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      GrowthClassPlayBoxFragmentInjector.injectGrowthClassDao(instance, appComponentImpl.growthClassDao());
      GrowthClassPlayBoxFragmentInjector.injectToastHelper(instance, appComponentImpl.toastHelperProvider.get());
      return instance;
    }

    /**
     * Base list fields first, then the growth class DAO, ApiService and TxRunner. The last two are
     * application singletons.
     */
    private GrowthClassFragment injectGrowthClassFragment2(GrowthClassFragment instance) {
      BaseListFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BaseListFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BaseListFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BaseListFragmentInjector.injectTestDao(instance, appComponentImpl.testDao());
      BaseListFragmentInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      BaseListFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      GrowthClassFragmentInjector.injectGrowthClassDao(instance, appComponentImpl.growthClassDao());
      GrowthClassFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      GrowthClassFragmentInjector.injectTxRunner(instance, appComponentImpl.txRunnerProvider.get());
      return instance;
    }

    private MyPackageFavoriteFragment injectMyPackageFragment2(MyPackageFavoriteFragment instance) {
      MyPackageFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      MyPackageFragmentInjector.injectRepository(instance, myPackageRepository());
      return instance;
    }

    /**
     * Base list fields, plus its own package play-box DAO, TxRunner and ApiService.
     */
    private PackagePlayBoxesFragment injectPackagePlayBoxesFragment2(
        PackagePlayBoxesFragment instance) {
      BaseListFragmentInjector.injectPlayDao(instance, appComponentImpl.playDao());
      BaseListFragmentInjector.injectPlayBoxDao(instance, appComponentImpl.playBoxDao());
      BaseListFragmentInjector.injectStoryDao(instance, appComponentImpl.storyDao());
      BaseListFragmentInjector.injectTestDao(instance, appComponentImpl.testDao());
      BaseListFragmentInjector.injectSharedData(instance, appComponentImpl.sharedDataProvider.get());
      BaseListFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      PackagePlayBoxesFragmentInjector.injectPackagePlayBoxDao(instance, appComponentImpl.packagePlayBoxDao());
      PackagePlayBoxesFragmentInjector.injectTxRunner(instance, appComponentImpl.txRunnerProvider.get());
      PackagePlayBoxesFragmentInjector.injectApiService(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    private MyPackageRecentFragment injectMyPackageListFragment2(MyPackageRecentFragment instance) {
      MyPackageListFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      MyPackageListFragmentInjector.injectRepository(instance, myPackageListRepository());
      return instance;
    }

    private MyPackageSearchFragment injectMyPackageSearchFragment2(
        MyPackageSearchFragment instance) {
      MyPackageSearchFragmentInjector.injectSchedulers(instance, appComponentImpl.schedulerProvider.get());
      MyPackageSearchFragmentInjector.injectRepository(instance, myPackageSearchRepository());
      return instance;
    }

    /**
     * Takes a MyPageChildInfoFragment. The Schedulers and ApiService it receives are application
     * singletons.
     */
    private MyPageChildInfoFragment injectMyAccountFragment2(MyPageChildInfoFragment instance) {
      MyPageChildInfoFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.schedulerProvider.get());
      MyPageChildInfoFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    /**
     * myPagePresenterProvider.get() walks id 3 to id 4, then ids 5 and 6. The fragment gets what
     * MyPagePresenterFactory.provideComponent returns for the cached MyPagePresenterImpl.
     */
    private MyPageFragment injectMyPageFragment2(MyPageFragment instance) {
      MyPageFragmentFieldInjector.injectFactory(instance, myPagePresenterProvider.get());
      return instance;
    }

    private LanguageSettingFragment injectLanguageSettingFragment2(
        LanguageSettingFragment instance) {
      LanguageSettingFragmentFieldInjector.injectHelper(instance, appComponentImpl.sharedDataProvider.get());
      LanguageSettingFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.toastHelperProvider.get());
      LanguageSettingFragmentFieldInjector.injectEventBus(instance, appComponentImpl.schedulerProvider.get());
      LanguageSettingFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    private MyInfoFragment injectMyInfoFragment2(MyInfoFragment instance) {
      MyInfoFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.toastHelperProvider.get());
      MyInfoFragmentFieldInjector.injectEventBus(instance, appComponentImpl.schedulerProvider.get());
      MyInfoFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      return instance;
    }

    /**
     * Also receives the cached GcmHelper, the same one App and MyGcmListenerService get.
     */
    private MyPageNotificationFragment injectMyPageNotificationFragment2(
        MyPageNotificationFragment instance) {
      MyPageNotificationFragmentFieldInjector.injectHelper(instance, appComponentImpl.sharedDataProvider.get());
      MyPageNotificationFragmentFieldInjector.injectDispatcher(instance, appComponentImpl.toastHelperProvider.get());
      MyPageNotificationFragmentFieldInjector.injectEventBus(instance, appComponentImpl.schedulerProvider.get());
      MyPageNotificationFragmentFieldInjector.injectFactory(instance, appComponentImpl.apiServiceProvider.get());
      MyPageNotificationFragmentFieldInjector.injectGcmClient(instance, appComponentImpl.gcmHelperProvider.get());
      return instance;
    }

    @Override
    public void injectBasePlayBoxFragment(BasePlayBoxFragment basePlayBoxFragment) {
      injectBasePlayBoxFragment2(basePlayBoxFragment);
    }

    @Override
    public void injectBaseListFragment(PlayBoxSubtabFragment baseListFragment) {
      injectBaseListFragment2(baseListFragment);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment webViewFragment) {
      injectWebViewFragment2(webViewFragment);
    }

    /**
     * No fields are set on HomeFragment.
     */
    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectPackageFragment(PackageFragment packageFragment) {
      injectPackageFragment2(packageFragment);
    }

    @Override
    public void injectRelatedPackagesHeader(RelatedPackagesHeader relatedPackagesHeader) {
      injectRelatedPackagesHeader2(relatedPackagesHeader);
    }

    @Override
    public void injectPackageDetailFragment2(PackageDetailFragment2 packageDetailFragment2) {
      injectPackageDetailFragment22(packageDetailFragment2);
    }

    @Override
    public void injectCoinChargingFragment(CoinChargingFragment coinChargingFragment) {
      injectCoinChargingFragment2(coinChargingFragment);
    }

    /**
     * Writes the field directly rather than through an injector class. The fragment's apiService
     * field must stay reachable from this package for this to compile.
     */
    @Override
    public void injectMyGrowthClassFragment(app.charge.dialog.GrowthClassFragment growthClassFragment) {
      growthClassFragment.apiService = appComponentImpl.apiServiceProvider.get();
    }

    /**
     * Sets three fields directly. Schedulers and ApiService are cached, and the toast helper is
     * rebuilt on each get().
     */
    @Override
    public void injectGrowthSubclassDetailFragment(app.growth.GrowthSubclassDetailFragment fragment) {
      fragment.toast = appComponentImpl.toastHelperProvider.get();
      fragment.schedulers = appComponentImpl.schedulerProvider.get();
      fragment.apiService = appComponentImpl.apiServiceProvider.get();
    }

    @Override
    public void injectAppOpenDialog(AppOpenDialog appOpenDialog) {
      injectAppOpenDialog2(appOpenDialog);
    }

    /**
     * Sets the fields directly, so renaming them in AppCloseDialog requires changing these lines.
     */
    @Override
    public void injectAppCloseDialog(app.home2.AppCloseDialog fragment) {
      fragment.schedulers = appComponentImpl.schedulerProvider.get();
      fragment.apiService = appComponentImpl.apiServiceProvider.get();
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
      injectMainFragment2(mainFragment);
    }

    @Override
    public void injectMyAccountFragment(MyPageChildInfoFragment myAccountFragment) {
      injectMyAccountFragment2(myAccountFragment);
    }

    @Override
    public void injectMyPageNotificationFragment(
        MyPageNotificationFragment myPageNotificationFragment) {
      injectMyPageNotificationFragment2(myPageNotificationFragment);
    }

    @Override
    public void injectMyPackageListFragment(MyPackageRecentFragment myPackageListFragment) {
      injectMyPackageListFragment2(myPackageListFragment);
    }

    @Override
    public void injectPackagePlayBoxesFragment(PackagePlayBoxesFragment packagePlayBoxesFragment) {
      injectPackagePlayBoxesFragment2(packagePlayBoxesFragment);
    }

    @Override
    public void injectMyPageFragment(MyPageFragment myPageFragment) {
      injectMyPageFragment2(myPageFragment);
    }

    @Override
    public void injectSearchHomeFragment(SearchFragment searchHomeFragment) {
      injectSearchHomeFragment2(searchHomeFragment);
    }

    /**
     * Delegates to the activity component, so a fragment's view models use the same key set as its
     * activity. Each call still builds a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectPlayBoxPageFragment(PlayBoxPageFragment playBoxPageFragment) {
      injectPlayBoxPageFragment2(playBoxPageFragment);
    }

    @Override
    public void injectPlayBoxBottomSheetFragment(
        PlayBoxBottomSheetFragment playBoxBottomSheetFragment) {
      injectPlayBoxBottomSheetFragment2(playBoxBottomSheetFragment);
    }

    @Override
    public void injectLanguageSettingFragment(LanguageSettingFragment languageSettingFragment) {
      injectLanguageSettingFragment2(languageSettingFragment);
    }

    @Override
    public void injectMyInfoFragment(MyInfoFragment myInfoFragment) {
      injectMyInfoFragment2(myInfoFragment);
    }

    @Override
    public void injectMyPlayBoxFragment(MyPlayBoxFragment myPlayBoxFragment) {
      injectMyPlayBoxFragment2(myPlayBoxFragment);
    }

    @Override
    public void injectMyPackageSearchFragment(MyPackageSearchFragment myPackageSearchFragment) {
      injectMyPackageSearchFragment2(myPackageSearchFragment);
    }

    @Override
    public void injectMyStoryBoxFragment(MyStoryBoxFragment myStoryBoxFragment) {
      injectMyStoryBoxFragment2(myStoryBoxFragment);
    }

    @Override
    public void injectGrowthClassPlayBoxFragment(
        GrowthClassPlayBoxFragment growthClassPlayBoxFragment) {
      injectGrowthClassPlayBoxFragment2(growthClassPlayBoxFragment);
    }

    @Override
    public void injectPackagePlayBoxFragment(PackagePlayBoxFragment packagePlayBoxFragment) {
      injectPackagePlayBoxFragment2(packagePlayBoxFragment);
    }

    @Override
    public void injectPackageCategoryFragment(PackageCategoryFragment packageCategoryFragment) {
      injectPackageCategoryFragment2(packageCategoryFragment);
    }

    @Override
    public void injectPlayBoxBottomSheet(PlayBoxBottomSheet playBoxBottomSheet) {
      injectPlayBoxBottomSheet2(playBoxBottomSheet);
    }

    @Override
    public void injectGrowthClassFragment(GrowthClassFragment growthClassFragment) {
      injectGrowthClassFragment2(growthClassFragment);
    }

    @Override
    public void injectMyPackageFragment(MyPackageFavoriteFragment myPackageFragment) {
      injectMyPackageFragment2(myPackageFragment);
    }

    @Override
    public void injectWishlistFragment(WishlistFragment wishlistFragment) {
      injectWishlistFragment2(wishlistFragment);
    }

    @Override
    public void injectPackageDetailFragment(PackageDetailFragment packageDetailFragment) {
      injectPackageDetailFragment2(packageDetailFragment);
    }

    @Override
    public void injectPasswordChangeFragment(PasswordChangeFragment passwordChangeFragment) {
      injectPasswordChangeFragment2(passwordChangeFragment);
    }

    @Override
    public void injectKidsInfoFragment(KidsInfoFragment kidsInfoFragment) {
      injectKidsInfoFragment2(kidsInfoFragment);
    }

    private FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
        MainFragmentModule mainFragmentModuleParam, MyPageHelper myPageHelperParam,
        CategoryFragmentHelper categoryFragmentHelperParam, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
      this.mainFragmentModule = mainFragmentModuleParam;
      this.fragment = fragmentParam;
      this.myPageHelper = myPageHelperParam;
      this.categoryFragmentHelper = categoryFragmentHelperParam;
      initialize(mainFragmentModuleParam, myPageHelperParam, categoryFragmentHelperParam, fragmentParam);
    }

    /**
     * Fragment-level counterpart of the application SwitchingProvider. It carries all four
     * components so a branch can reach fragment fields and application singletons alike. Ids
     * outside 0 to 10 throw AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      // Creates the binding selected by id.
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Passes the cached HomePresenter from id 1 through MainFragmentModule.providePresenter
          // and stores the result as a PromoCallbacks.
          return (T) fragmentCImpl.mainFragmentModule.providePresenter(fragmentCImpl.mainPresenterImplProvider.get());

          case 1:
          // Takes the cached view (id 2), a NavigationHelper for this activity, four DAOs from the
          // database at id 8, and application singletons, plus a new settings store.
          return (T) new HomePresenter(fragmentCImpl.mainViewProvider.get(), fragmentCImpl.navigationHelper(), appComponentImpl.playBoxDao(), appComponentImpl.playDao(), appComponentImpl.storyDao(), appComponentImpl.testDao(),
              appComponentImpl.txRunnerProvider.get(), appComponentImpl.sharedDataProvider.get(), appComponentImpl.schedulerProvider.get(),
              appComponentImpl.apiServiceProvider.get(), appComponentImpl.settingsStore());

          case 2:
          // Passes this component's fragment to the module, so each fragment component gets its
          // own view.
          return (T) fragmentCImpl.mainFragmentModule.provideView(fragmentCImpl.fragment);

          case 3:
          // Receives the cached MyPagePresenterImpl (id 4) and passes it through
          // MyPagePresenterFactory with this component's MyPageHelper.
          return (T) MyPagePresenterFactory.provideComponent(fragmentCImpl.myPageHelper, fragmentCImpl.myPagePresenterImplProvider.get());

          case 4:
          // Its last argument is the Boolean cached at id 6, so the presenter sees the value
          // computed when the component first needed it.
          return (T) new MyPagePresenterImpl(fragmentCImpl.myPageViewProvider.get(), appComponentImpl.settingsStore(), appComponentImpl.schedulerProvider.get(),
              appComponentImpl.apiServiceProvider.get(), fragmentCImpl.myPageFlagProvider.get());

          case 5:
          // Built from this component's MyPageHelper and fragment.
          return (T) MyPageViewFactory.provideComponent(fragmentCImpl.myPageHelper, fragmentCImpl.fragment);

          case 6:
          // Computed once per fragment component, from the application context. A change to what
          // isKakaoTalkInstalled would return later does not reach an existing component.
          return (T) Boolean.valueOf(fragmentCImpl.myPageHelper.isKakaoTalkInstalled(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule)));

          case 7:
          // Receives the cached PackageCategoryPresenter (id 8) and passes it through
          // CategoryPresenterProvider with this component's helper.
          return (T) CategoryPresenterProvider.provide(fragmentCImpl.categoryFragmentHelper, fragmentCImpl.packageCategoryPresenterProvider.get());

          case 8:
          // Takes the cached view (id 9), a new repository over the cached title (id 10), and the
          // shared Schedulers.
          return (T) new PackageCategoryPresenter(fragmentCImpl.packageCategoryViewProvider.get(), fragmentCImpl.packageCategoryRepository(), appComponentImpl.schedulerProvider.get());

          case 9:
          // Built from the category helper and this fragment.
          return (T) CategoryViewProvider.provide(fragmentCImpl.categoryFragmentHelper, fragmentCImpl.fragment);

          case 10:
          // Built from the category helper and this fragment. Caching keeps one title per
          // component.
          return (T) CategoryTitleProvider.provide(fragmentCImpl.categoryFragmentHelper, fragmentCImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    private final AppComponentImpl appComponentImpl;

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service() was never called, so no ServiceComponentImpl
      // exists without a service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    private ServiceComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * Both inputs are required. The component it builds is tied to the activity-retained component
   * passed in by ActivityCImpl.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ViewModelComponent build() {
      // Checks the handle before the lifecycle. Either one missing throws IllegalStateException
      // before the component is made.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Builds new MainFragmentModule, MyPageHelper and CategoryFragmentHelper objects for every
      // fragment component, so no module state carries over between fragments.
      return new FragmentCImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, new MainFragmentModule(), new MyPageHelper(), new CategoryFragmentHelper(), fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Rejects null at once, and build() then checks that this was called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Without activity(), build() throws IllegalStateException, so NavigationHelper never
      // receives a missing activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }
  }

  /**
   * Builds the retained component that sits between the application component and each activity
   * component.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private SavedStateHandleHolder savedStateHandleHolder;

    private final AppComponentImpl appComponentImpl;

    @Override
    public ActivityRetainedComponent build() {
      // Requires the holder before build(), even though the component does not store it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }
}
