/*
 * Hosts the seven-page fragment flow and the ads those pages share. onCreate creates and loads the
 * interstitial that pages reach through the public field. It also adds and loads a banner, builds
 * each page fragment once, and queues page 1 behind a loading bar that clears after 3950 ms.
 * showFragment maps an index from 1 to 7 to a page and commits a replace 390 ms later. The pages
 * call it from their buttons, back callbacks and ad-close handlers.
 */
package com.zenvimex.mods;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

public class StartYearBig extends AppCompatActivity {

    private ProgressBar loadingBar;
    private LevelPlayBannerAdView bannerView;
    private FrameLayout fragmentContainer;
    /**
     * This field is public so the page fragments can check readiness, swap listeners, show the ad
     * and reload it.
     */
    public LevelPlayInterstitialAd interstitialAd;

    /**
     * Each page is a single instance that is reused. Replace rebuilds the page's view each time,
     * so its onCreateView and back callback run again on every visit.
     */
    private Fragment currentFragment, startFragment, infoFragment, wallFragment, wall2Fragment, utilitiesFragment, finalFragment, final2Fragment;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_start_year_big);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.dh39uhf973f), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        loadingBar = findViewById(R.id.djf38789rd);
        fragmentContainer = findViewById(R.id.gh398hgrou4);

        // The listener starts as null and loading begins immediately, so page 1 may already find
        // an ad ready.
        interstitialAd = new LevelPlayInterstitialAd(getResources().getString(R.string.app_desci));
        interstitialAd.setListener(null);
        interstitialAd.loadAd();

        // The banner's ad unit id comes from a string resource. The banner sits in its own
        // container, separate from the fragment container.
        bannerView = new LevelPlayBannerAdView( this, getResources().getString(R.string.app_descb));
        bannerView.setAdSize(LevelPlayAdSize.BANNER);
        FrameLayout bannerContainer = findViewById(R.id.wrqrqtqt);
        bannerContainer.addView(bannerView);
        bannerView.loadAd();

        startFragment = new Start();
        infoFragment = new StartInfo();
        wallFragment = new StartWall();
        wall2Fragment = new StartWall2();
        utilitiesFragment = new Utilities();
        finalFragment = new UtilitiesFinal();
        final2Fragment = new UtilitiesFinal2();

        // Page 1 is committed after 390 ms while the container is still hidden, and it only
        // becomes visible when the 3950 ms timer below fires.
        showFragment(1);
        loadingBar.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);

        new Handler().postDelayed(()->{
            loadingBar.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }, 3950);
    }

    public void showFragment(int index){
        // An index outside 1 to 7 matches no case, so currentFragment keeps its previous page and
        // that page is committed again.
        switch (index){
            case 1:
                currentFragment = startFragment;
                break;
            case 2:
                currentFragment = infoFragment;
                break;
            case 3:
                currentFragment = wallFragment;
                break;
            case 4:
                currentFragment = wall2Fragment;
                break;
            case 5:
                currentFragment = utilitiesFragment;
                break;
            case 6:
                currentFragment = finalFragment;
                break;
            case 7:
                currentFragment = final2Fragment;
                break;
        }
        // The posted task reads currentFragment when it runs, not when it was posted. So if
        // showFragment(2) and then showFragment(3) are called within 390 ms, both commits show
        // page 3.
        new Handler().postDelayed(()-> {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.gh398hgrou4,currentFragment);
            // Allowing state loss lets the commit go through even if it runs after the activity's
            // state has been saved, for example while an interstitial covers it, instead of
            // throwing IllegalStateException.
            transaction.commitAllowingStateLoss();
        }, 390);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so the ad view is released while the
        // activity is still being torn down.
        bannerView.destroy();
        super.onDestroy();
    }
}
