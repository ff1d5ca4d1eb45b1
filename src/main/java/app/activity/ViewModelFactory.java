/*
 * Creates view models for ViewModelProvider, passing each one the shared wallpapers repository
 * and, depending on kind, the Application or a category id. create walks a fixed chain of
 * isAssignableFrom checks and returns a new instance from the first match, so order matters only
 * when a requested class is a supertype of several listed ones. SubscriptionViewModel also gets a
 * billing repository from BillingModule. An unlisted class ends in IllegalArgumentException.
 */
package app.activity;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.icon.viewmodel.AdStateViewModel;
import com.valvobex.wallpaper.icon.viewmodel.AppListViewModel;
import com.valvobex.wallpaper.icon.viewmodel.ChangeIconViewModel;
import com.valvobex.wallpaper.icon.viewmodel.ThemesViewModel;
import com.valvobex.wallpaper.icon.viewmodel.UnlockViewModel;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyViewModel;
import com.valvobex.wallpaper.ui.coins.CoinsViewModel;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.diy.action.DiyActionViewModel;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgViewModel;
import com.valvobex.wallpaper.ui.diy.crop.CropViewModel;
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityViewModel;
import com.valvobex.wallpaper.ui.diy.parallax.ParallaxViewModel;
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoViewModel;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadViewModel;
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;
import com.valvobex.wallpaper.ui.main.MainViewModel;
import com.valvobex.wallpaper.ui.my.MyWallpaperViewModel;
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedViewModel;
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedViewModel;
import com.valvobex.wallpaper.ui.puzzle.PuzzleViewModel2;
import com.valvobex.wallpaper.ui.puzzle.store.PuzzleStoreViewModel;
import com.valvobex.wallpaper.ui.setas.SetAsFeedViewModel;
import com.valvobex.wallpaper.ui.setas.SetAsViewModel;
import com.valvobex.wallpaper.ui.setas.WallpaperDownloadViewModel;
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel;
import com.valvobex.wallpaper.ui.splash.SplashViewModel;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionViewModel;
import com.xm.play.billing.BillingModule;
import com.xm.play.billing.BillingRepository;

/**
 * kind 0 builds the app-wide view models with the Application as arg; kind 1 only builds
 * WallpapersViewModel with a category id string as arg. Every call returns a new instance, and nothing
 * is cached here.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Passed to most of the view models; both constructors set it.
     */
    public final WallpapersRepository repository;
    /**
     * Holds the Application for kind 0 and the category id String for kind 1; each constructor
     * pairs it with its kind, so the casts in create match.
     */
    public final Object arg;
    /**
     * Selects the branch in create: the Application constructor sets 0 and the category
     * constructor sets 1, which falls to the default branch.
     */
    public final int kind;

    /**
     * Stores the Application as arg for the kind 0 chain.
     */
    public ViewModelFactory(WallpaperApplication application, DefaultWallpapersRepository repository) {
        super();
        this.kind = 0;
        this.repository = repository;
        this.arg = application;
    }

    /**
     * categoryId goes to WallpapersViewModel as given, and null is not checked.
     */
    public ViewModelFactory(String categoryId, DefaultWallpapersRepository wallpapersRepository) {
        super();
        this.kind = 1;
        this.arg = categoryId;
        this.repository = wallpapersRepository;
    }

    @Override
    public final ViewModel create(Class cls) {
        Class parameterClass = cls;
        switch (kind) {
            case 0:
                if (parameterClass.isAssignableFrom(SplashViewModel.class)) {
                    // Branches that take an Application cast arg; in kind 0, arg is always the
                    // Application passed to the first constructor.
                    return new SplashViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(MainViewModel.class)) {
                    return new MainViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(WallpaperDetailViewModel.class)) {
                    return new WallpaperDetailViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(WallpaperSetAsViewModel.class)) {
                    return new WallpaperSetAsViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(WallpaperDownloadViewModel.class)) {
                    // Built with no arguments; neither repository nor arg is used. UnlockViewModel
                    // and AdStateViewModel below are built the same way.
                    return new WallpaperDownloadViewModel();
                }

                if (parameterClass.isAssignableFrom(WallpaperSavedViewModel.class)) {
                    return new WallpaperSavedViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(WallpaperLikedViewModel.class)) {
                    return new WallpaperLikedViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(CoinsCenterViewModel.class)) {
                    return new CoinsCenterViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(NewUserRewardViewModel.class)) {
                    return new NewUserRewardViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(CoinsViewModel.class)) {
                    return new CoinsViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(SetAsFeedViewModel.class)) {
                    return new SetAsFeedViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(SubscriptionViewModel.class)) {
                    // The billing repository is fetched from BillingModule.repository on each
                    // creation, not from this factory's fields, and the cast assumes that value is
                    // a BillingRepository.
                    BillingRepository billingRepository = (BillingRepository) BillingModule.repository.getValue();
                    return new SubscriptionViewModel(repository, billingRepository);
                }

                if (parameterClass.isAssignableFrom(MyWallpaperViewModel.class)) {
                    return new MyWallpaperViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(LuckyViewModel.class)) {
                    return new LuckyViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(DiyActionViewModel.class)) {
                    return new DiyActionViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(CropViewModel.class)) {
                    return new CropViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(DiyChoseBgViewModel.class)) {
                    return new DiyChoseBgViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(DiyPhotoViewModel.class)) {
                    return new DiyPhotoViewModel((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(DiyUploadViewModel.class)) {
                    return new DiyUploadViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(ParallaxViewModel.class)) {
                    return new ParallaxViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(DiyGravityViewModel.class)) {
                    return new DiyGravityViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(PuzzleViewModel2.class)) {
                    return new PuzzleViewModel2((Application) arg, repository);
                }

                if (parameterClass.isAssignableFrom(PuzzleStoreViewModel.class)) {
                    return new PuzzleStoreViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(SetAsViewModel.class)) {
                    return new SetAsViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(ThemesViewModel.class)) {
                    return new ThemesViewModel(repository);
                }

                if (parameterClass.isAssignableFrom(UnlockViewModel.class)) {
                    return new UnlockViewModel();
                }

                if (parameterClass.isAssignableFrom(AdStateViewModel.class)) {
                    return new AdStateViewModel();
                }

                if (parameterClass.isAssignableFrom(AppListViewModel.class)) {
                    return new AppListViewModel((Application) arg);
                }

                if (parameterClass.isAssignableFrom(ChangeIconViewModel.class)) {
                    return new ChangeIconViewModel((Application) arg);
                }

                // Reached for any class outside the chain; the message names the requested class.
                throw new IllegalArgumentException("Unknown ViewModel class: ".concat(parameterClass.getName()));
            // Handles every kind other than 0, which here means the category constructor's 1.
            default:
                // Only WallpapersViewModel or one of its supertypes matches; any other class,
                // including those the kind 0 chain supports, throws.
                if (parameterClass.isAssignableFrom(WallpapersViewModel.class)) {
                    return new WallpapersViewModel((String) arg, repository);
                }

                // Unlike the kind 0 message, this one does not name the class.
                throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
